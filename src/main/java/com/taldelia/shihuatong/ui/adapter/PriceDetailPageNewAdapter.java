/*
 * Builds one pager page per time model: getItem creates a K-line fragment or an average-price
 * fragment for the model's type, getPageTitle returns the model's title, and getItemPosition
 * forces every page to be rebuilt whenever the data set changes. The second constructor supplies
 * the request bean and variety code that are passed to each fragment. The first constructor leaves
 * both unset, so fragments receive null for them.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceDetailTimeModel;
import com.taldelia.shihuatong.ui.fragment.PriceDetailAverageFragment;
import com.taldelia.shihuatong.ui.fragment.PriceDetailAverageKchartFragment;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailPageNewAdapter extends FragmentStatePagerAdapter {
    private List<PriceDetailTimeModel> timeModels;
    private PriceDetailRequestBean requestBean;
    private int selectedPosition = 0;
    private List<String> labels = new ArrayList<>();
    private String varietyCode;
    private long timestamp;

    public PriceDetailPageNewAdapter(FragmentManager fm, List<PriceDetailTimeModel> timeModels, int selectedPosition, List<String> labels,
            long timestamp) {
        super(fm);
        this.timeModels = timeModels;
        this.labels = labels;
        this.selectedPosition = selectedPosition;
        this.timestamp = timestamp;
    }

    public PriceDetailPageNewAdapter(FragmentManager fm, List<PriceDetailTimeModel> timeModels, PriceDetailRequestBean requestBean, String varietyCode) {
        super(fm);
        this.timeModels = timeModels;
        this.requestBean = requestBean;
        this.varietyCode = varietyCode;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 周K 页使用K线图，其余页使用均价图
     * @param position 下标
     * @return Fragment
     */
    @Override
    public Fragment getItem(int position) {
        if (timeModels == null) {
            return null;
        }
        // With the titles A, 周K and B, only position 1 gets a PriceDetailAverageKchartFragment;
        // positions 0 and 2 get a PriceDetailAverageFragment, and each page is passed its own
        // model's type.
        if ("周K".equals(timeModels.get(position).title)) {
            return PriceDetailAverageKchartFragment.newInstance(requestBean, timeModels.get(position).type, varietyCode);
        } else {
            return PriceDetailAverageFragment.newInstance(requestBean, timeModels.get(position).type, varietyCode);
        }

    }

    @Override
    public int getCount() {
        return timeModels.size();
    }

    /**
     * 获取页标题
     * @param position 下标
     * @return 页标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return timeModels.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop every existing page and call getItem
        // again, so changed models or request data reach newly built fragments.
        return POSITION_NONE;
    }
}

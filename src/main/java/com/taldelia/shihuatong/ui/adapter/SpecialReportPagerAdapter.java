/*
 * Supplies the pages of a special-report pager and a header view for each tab, with tabTitles
 * setting both the page count and each tab's label. getItem makes a new fragment for a position
 * and records it in the fragments map. destroyItem drops that entry before the pager disposes of
 * the page, so getFragmentAt returns only pages that are still held. The itemAt, findPosition and
 * isSameItem overrides map between positions and titles by string equality.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.ui.fragment.ChainAnalysisFragment;
import com.taldelia.shihuatong.ui.fragment.DataInterpretFragment;
import com.taldelia.shihuatong.ui.fragment.PriceFluctuationsFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialReportPagerAdapter extends FixedPagerAdapter<String> {

    private List<String> tabTitles; // fragment标题列表
    private Context context;

    private final Map<Integer, Fragment> fragments; // 已加载的fragment持有的map

    public SpecialReportPagerAdapter(FragmentManager fragmentManager, Context context, List<String> tabTitles) {
        // The behavior flag asks that only the page on screen be resumed, so other loaded pages go
        // no further than started.
        super(fragmentManager,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        this.context = context;
        this.fragments = new HashMap<>();
    }

    @Override
    public String itemAt(int index) {
        // An index past the end returns null instead of throwing; with three titles, itemAt(3) is
        // null.
        return tabTitles.size() > index ? tabTitles.get(index) : null;
    }

    @Override
    public int findPosition(String tabName) {
        return tabTitles.indexOf(tabName);
    }

    @Override
    public boolean isSameItem(String A, String B) {
        return TextUtils.equals(A, B);
    }

    @Override
    public Fragment getItem(int position) {
        // fragment从0开始
        if (tabTitles.size() <= position) {
            return null;
        }

        BaseLazyMvpFragment fragment;
        // Every position from 2 upward gets a PriceFluctuationsFragment, so with four titles
        // positions 2 and 3 are both price pages.
        if (position == 0)
            fragment = DataInterpretFragment.newInstance();
        else if(position == 1)fragment = ChainAnalysisFragment.newInstance();
        else fragment = PriceFluctuationsFragment.newInstance();
        // A later getItem for the same position overwrites the stored fragment.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    public View createTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_special_report,null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(tabTitles.get(position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 移除map中的fragment
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * 由索引获取fragment
     *
     * @param position 索引
     * @return fragment
     */
    public Fragment getFragmentAt(int position) {
        return fragments.get(position);
    }
}

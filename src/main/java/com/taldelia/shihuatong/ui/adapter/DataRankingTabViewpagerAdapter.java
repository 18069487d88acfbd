/*
 * Pager with one fragment per channel, titled by channel name. When tabType is 3, each page is a
 * product fragment built from the channel id and its second-level modular. Any other tabType
 * builds a ranking list fragment from the type, the tabType and the channel id. getItemPosition
 * always answers POSITION_NONE, so every notifyDataSetChanged rebuilds all pages from the current
 * channels list.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.ui.fragment.DataProductRightFragment;
import com.taldelia.shihuatong.ui.fragment.DataRankingListFragment;

import java.util.List;

public class DataRankingTabViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<DataRankingTopChannelModel> channels;
    private Context context;
    private String type;
    private int tabType;


    public DataRankingTabViewpagerAdapter(FragmentManager fm, Context context, List<DataRankingTopChannelModel> channelModels, String type, int tabType) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the other pages stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channels = channelModels;
        this.context = context;
        this.type = type;
        this.tabType = tabType;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or beyond the list size returns null instead of throwing
        // IndexOutOfBoundsException.
        if (channels.size() <= position) {
            return null;
        }

        // tab 类型 3 展示产品页
        if (tabType == 3) {
            return DataProductRightFragment.newInstance(channels.get(position).getId(), channels.get(position).getSecondLevelModular());
        } else {
            return DataRankingListFragment.newInstance(type, tabType, channels.get(position).getId());
        }
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannelName();
    }


    /**
     * Builds a custom tab view holding the channel name. Because it is inflated with a null
     * parent, layout parameters on the root of the XML are not applied until a tab layout attaches
     * the view.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_data_tab_header, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_name);
        tv.setText(channels.get(position).getChannelName());
        return v;
    }

    /**
     * Returning POSITION_NONE for every page makes the pager destroy and recreate each fragment
     * whenever the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}

/*
 * Pages channel fragments under a second-level tab bar. Each page is a new InformationFragment
 * built from its channel, and page titles and custom tab views both use the channel name.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged drops and rebuilds every
 * page and changes to the channel list show up.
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
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.ui.fragment.InformationFragment;

import java.util.List;

public class SecondLevelWrapFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference; getCount, titles and tab views all read this list.
     */
    private List<LevelChannelTabsModel.ChannelListBean> channels;
    private Context context;
    private LevelChannelTabsModel.ChannelListBean selectedChannel;

    public SecondLevelWrapFragmentAdapter(FragmentManager fm, Context context,
                                          List<LevelChannelTabsModel.ChannelListBean> channels,
                                          LevelChannelTabsModel.ChannelListBean selectedChannel) {
        super(fm);
        this.channels = channels;
        this.context = context;

        this.selectedChannel = selectedChannel;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager needs a new page; FragmentStatePagerAdapter saves and
        // restores the fragment's state.
        return InformationFragment.newInstance(channels.get(position));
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
     * 获取显示的子元素的View
     */
    public View getTabView(int position) {
        // Inflated with no parent, so the root's XML layout params are not applied until the
        // caller attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_second_wrap_fragment, null);
        TextView tvItem = (TextView) view.findViewById(R.id.tv_item_second_header);
        tvItem.setText(channels.get(position).getChannelName());
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

/*
 * Gives a pager the top-level channel tabs. Position 0 becomes a HomeFragment and each later
 * position an IndustryFragment, each built from the channel at that index, and a named tab view is
 * inflated for each channel. The channel list is stored by reference, so getCount, getChannel and
 * createTabView all read that same list. getItem records each fragment by position and destroyItem
 * removes it, so getFragment returns a page only while the pager holds it. The base-class hooks
 * findPosition, isSameItem and itemAt delegate to indexOfChannel, getChannel and isSameChannel.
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

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.ui.fragment.HomeFragment;
import com.taldelia.shihuatong.ui.fragment.IndustryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LZPagerAdapter extends FixedPagerAdapter {
    private List<LevelChannelTabsModel.ChannelListBean> channels = new ArrayList<>();
    private Context context;

    @Override
    public int findPosition(Object item) {
        return indexOfChannel((LevelChannelTabsModel.ChannelListBean) item);
    }

    @Override
    public boolean isSameItem(Object first, Object second) {
        return isSameChannel((LevelChannelTabsModel.ChannelListBean) first, (LevelChannelTabsModel.ChannelListBean) second);
    }

    @Override
    public Object itemAt(int position) {
        return getChannel(position);
    }

    public LZPagerAdapter(FragmentManager fm, Context context, List<LevelChannelTabsModel.ChannelListBean> channels) {
        super(fm, 1);
        this.channels = channels;
        this.context = context;
        fragments = new HashMap<>();
    }

    public LevelChannelTabsModel.ChannelListBean getChannel(int position) {
        // Positions at or past the end give null instead of throwing.
        return channels.size() > position ? channels.get(position) : null;
    }

    public int indexOfChannel(LevelChannelTabsModel.ChannelListBean channel) {
        // List.indexOf uses the model's equals and gives -1 when the channel is absent.
        return channels.indexOf(channel);
    }

    public boolean isSameChannel(LevelChannelTabsModel.ChannelListBean first, LevelChannelTabsModel.ChannelListBean second) {
        // Two channels match when their channel ids match as strings, whatever their other fields.
        return TextUtils.equals(String.valueOf(first.getChannelId()), String.valueOf(second.getChannelId()));
    }

    @Override
    public Fragment getItem(int position) {
        if (channels.size() <= position) {
            return null;
        }
        BaseLazyMvpFragment fragment = null;
        // The choice depends only on the index, so the channel placed first in the list is always
        // shown as the home page, whatever its id.
        if (position == 0) {
            //首页
            fragment = HomeFragment.newInstance(channels.get(position), false);
        } else {
            //其余frament
            fragment = IndustryFragment.newInstance(channels.get(position));
        }
        // Recording the fragment here is what lets getFragment reach the page later.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    public View createTabView(int position) {
        // The position must be below getCount(). Inflating with a null parent means the root's
        // layout params from the XML are not applied.
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_header_industry_lz, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tv_name);
        textView.setText(channels.get(position).getChannelName());
        return tabView;
    }

    private final Map<Integer, Fragment> fragments;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class destroys the page, so the map only lists
        // pages the pager still holds.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}

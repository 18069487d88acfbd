/*
 * Pages through the user's followed channels, making one SubscribeProductFragment per channel from
 * its id and name, and builds each tab's view with SubscribeProductTab.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldelia.shihuatong.model.ConcernedChannle;
import com.taldelia.shihuatong.ui.fragment.SubscribeProductFragment;
import com.taldelia.shihuatong.ui.view.SubscribeProductTab;

import java.util.List;

public class SubscribePagerAdapter extends FragmentStatePagerAdapter {

    //fragment标题列表
    private List<ConcernedChannle> channels;
    private Context context;

    public SubscribePagerAdapter(FragmentManager fragmentManager, List<ConcernedChannle> channels, Context context) {
        super(fragmentManager);
        this.channels = channels;
        this.context = context;
    }

    /**
     * This clears and refills the list given at construction, so the caller's list changes too.
     * Null or empty input leaves no pages.
     */
    public void updateChannels(List<ConcernedChannle> channels) {
        this.channels.clear();
        if (channels != null && channels.size() > 0) {
            this.channels.addAll(channels);
        }

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return SubscribeProductFragment.newInstance(channels.get(position).channelId,
                channels.get(position).channelName);

    }

    @Override
    public int getCount() {
        return channels.size();
    }

    public View createTabView(int position) {
        // A new tab object and a new view are made on every call.
        return new SubscribeProductTab(context).createView(channels.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged recreate every page from the updated
        // channel list.
        return POSITION_NONE;
    }
}

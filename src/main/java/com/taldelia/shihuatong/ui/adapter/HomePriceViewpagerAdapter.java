/*
 * Builds one HomePriceCenterFragment per entry in the channel list, and uses the channel name as
 * the page title and as the text of an inflated tab view. Each fragment gets its channel's id as
 * text through setTreeId. getCount, getItem and the titles all read the same list, which the
 * adapter holds by reference. Because getItemPosition marks every page as gone, calling
 * notifyDataSetChanged after the list changes makes the pager rebuild all of its pages.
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
import com.taldelia.shihuatong.model.HomePriceTopChannelModel;
import com.taldelia.shihuatong.ui.fragment.HomePriceCenterFragment;

import java.util.List;

/**
 * 首页 行业行情 viewpager 页面
 *
 */
public class HomePriceViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<HomePriceTopChannelModel> channels;
    private Context context;

    public HomePriceViewpagerAdapter(FragmentManager fm, Context context, List<HomePriceTopChannelModel> channels) {
        // With this behaviour only the visible page reaches RESUMED, and pages off screen stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channels = channels;
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {

        // For a position past the end of the list, for example after the list shrank, this returns
        // null instead of throwing.
        if (channels.size() <= position) {
            return null;
        }

        HomePriceCenterFragment homePriceCenterFragment=HomePriceCenterFragment.newInstance();
        homePriceCenterFragment.setTreeId(channels.get(position).getId().toString());

        return homePriceCenterFragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return channels.get(position).getName();
    }

    public View getTabView(int position) {
        // The view is inflated with no parent, so the caller must attach it, for example as a
        // tab's custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_industry_lz, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(channels.get(position).getName());

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and recreate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}

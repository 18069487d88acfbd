/*
 * Creates one HomeVideoListFragment per video channel, passing the channel id, and shows the
 * channel name as the page title and in an inflated tab view. The adapter keeps a reference to the
 * caller's list, and getItemPosition marks every page as gone, so notifyDataSetChanged rebuilds
 * all pages from the current list.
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
import com.taldelia.shihuatong.model.HomeVideoModel;
import com.taldelia.shihuatong.ui.fragment.HomeVideoListFragment;

import java.util.List;

/**
 * 视频选项tab viewpager adapter
 */
public class HomeVideoTabViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<HomeVideoModel> channels;
    private Context context;

    public HomeVideoTabViewpagerAdapter(FragmentManager fm, Context context, List<HomeVideoModel> channels) {
        // With this behaviour only the visible page is resumed, and the other pages stay at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.channels = channels;
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {

        // A position beyond the list size yields null instead of an index exception.
        if (channels.size() <= position) {
            return null;
        }
        return HomeVideoListFragment.newInstance(channels.get(position).getId());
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
        // Inflated with no parent, so the caller has to attach the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_data_tab_header, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(channels.get(position).getName());

        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be recreated on notifyDataSetChanged.
        return POSITION_NONE;
    }
}

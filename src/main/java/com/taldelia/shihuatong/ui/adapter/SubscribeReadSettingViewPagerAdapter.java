/*
 * Backs a view pager with a fixed list of fragments and a matching list of titles, and builds
 * custom tab views from those titles. Both lists are read by the same position, so titles needs at
 * least as many entries as fragments.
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

import java.util.List;

public class SubscribeReadSettingViewPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Fragment> fragments;
    private List<String> titles;

    public SubscribeReadSettingViewPagerAdapter(FragmentManager manager, Context context, List<Fragment> list, List<String> titles) {
        // With this behaviour only the current page's fragment reaches RESUMED, and the others
        // stop at STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged treat every page as removed, so every fragment
        // is rebuilt from the current list instead of kept at its old position.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View createTabView(int position) {
        // The view is inflated with no parent, so the caller attaches it, for example as a custom
        // tab view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_header_home_video, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(titles.get(position));
        return view;
    }
}

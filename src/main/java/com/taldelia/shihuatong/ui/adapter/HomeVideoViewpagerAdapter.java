/*
 * Pages through fragments supplied by the caller, taking each page's title from a parallel list of
 * titles. The page count comes from the fragment list alone, so the title list must have at least
 * as many entries, in the same order, for getPageTitle and getTabView to work.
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

/**
 * 首页 视频 viewpager 页面
 */
public class HomeVideoViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private Context context;

    public HomeVideoViewpagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance. The base class calls this only when it holds no
        // fragment for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {

        return titles.get(position);
    }

    public View getTabView(int position) {
        // Inflated without a parent; the caller attaches it as the tab's view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tab_header_home_video, null);
        TextView textView = view.findViewById(R.id.tv_name);
        textView.setText(titles.get(position));

        return view;
    }


    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all of them.
        return POSITION_NONE;
    }


}

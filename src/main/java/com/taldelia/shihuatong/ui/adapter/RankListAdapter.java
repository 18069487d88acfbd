/*
 * Supplies ranking pages to a pager from matching arrays of fragments and titles, and builds a
 * custom tab view for each page.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldelia.shihuatong.R;

public class RankListAdapter extends FragmentPagerAdapter {
    private Context context;
    private final String[] titles;
    private final Fragment[] fragments;

    public RankListAdapter(FragmentManager fm, Fragment[] fragments, String[] titles, Context context) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page comes from the fragments array at the same index as its title.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragments must hold at least as many entries as titles.
        return titles.length;
    }

    public View createTabView(int position) {
        // Inflated with no parent, so the caller attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.rank_list_tab_view, null);
        TextView tvTitle = view.findViewById(R.id.tv_rank_list_tab_title);
        tvTitle.setText(titles[position]);
        return view;
    }
}

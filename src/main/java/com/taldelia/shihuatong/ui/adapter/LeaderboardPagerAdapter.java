/*
 * Gives a view pager one LeaderboardFragment per title, and the same title serves as the tab
 * label. createFragment picks the LeaderboardEnum constant at the page's index, so the titles must
 * follow the enum's order and must not outnumber its constants.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.milalin.lib.ans.android.widget.BasicViewPagerAdapter;
import com.taldelia.shihuatong.model.LeaderboardEnum;
import com.taldelia.shihuatong.ui.fragment.LeaderboardFragment;

import java.util.List;

public class LeaderboardPagerAdapter extends BasicViewPagerAdapter {
    private final List<String> titles;

    public LeaderboardPagerAdapter(Context context, FragmentManager fm, List<String> titles) {
        super(fm, context);
        this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        // Example: page 2 gets LeaderboardEnum.values()[2], the third constant.
        return LeaderboardFragment.newInstance(LeaderboardEnum.values()[position]);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}

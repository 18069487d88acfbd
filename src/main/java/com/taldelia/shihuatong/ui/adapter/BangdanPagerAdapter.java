/*
 * Supplies one BangdanFragment page per entry in titles, and uses the same titles as page titles
 * and as the text of custom tab views.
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
import com.taldelia.shihuatong.ui.fragment.BangdanFragment;

public class BangdanPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private Context context;

    public BangdanPagerAdapter(Context activity, FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        context = activity;

    }

    /**
     * Pages 0 and 1 both pass "1" as the first argument and differ only in the second ("1" vs
     * "-1"). From page 2 on, the position itself is passed with an empty second argument, e.g.
     * position 3 gives ("3", "", titles[3]).
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return BangdanFragment.newInstance("1", "1", titles[position]);
        } else if (position == 1) {
            return BangdanFragment.newInstance("1", "-1", titles[position]);
        }
        return BangdanFragment.newInstance(String.valueOf(position), "", titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Inflates a tab header with no parent and sets its text to titles[position]; position must
     * lie within titles.
     */
    public View createTabView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_header_bangdan_tab, null);
        TextView textView = view.findViewById(R.id.tv_item_header);
        textView.setText(titles[position]);
        return view;
    }

    /**
     * Returning POSITION_NONE makes the ViewPager drop and recreate every page on
     * notifyDataSetChanged instead of keeping the existing fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;

    }

}

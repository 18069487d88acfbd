/*
 * Builds one ranking fragment per tab for a view pager. The constructor sorts a list of ranking
 * models into week, month, quarter and half-year lists, and getItem gives the list for the page
 * index to a new PriceFluctuationsRankingFragment. The titles array sets both the page count and
 * the page titles, and getTabView inflates a custom tab view showing the same title. Because
 * getItemPosition reports no stable position, a data-set change makes the pager drop and recreate
 * its pages.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceFluctuationsRankingModel;
import com.taldelia.shihuatong.ui.fragment.PriceFluctuationsRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class PriceFluctuationsRankingPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private Context context;
    /**
     * These four lists are filled only by the constructor. Each model adds at most one entry to
     * each list and skips nulls, so the lists can differ in length.
     */
    private ArrayList<PriceFluctuationsRankingModel.ListBean>  weekList = new ArrayList<>();
    private ArrayList<PriceFluctuationsRankingModel.ListBean>  monthList= new ArrayList<>();
    private ArrayList<PriceFluctuationsRankingModel.ListBean>  quarterList= new ArrayList<>();
    private ArrayList<PriceFluctuationsRankingModel.ListBean>  halfYearList= new ArrayList<>();

    public PriceFluctuationsRankingPagerAdapter(Context context, FragmentManager fm, String[] titles, List<PriceFluctuationsRankingModel> rankingModelList) {
        super(fm);
        this.titles = titles;
        this.context = context;

        // A null period on one model does not stop its other periods. For example, three models
        // where only two have a month entry give monthList two items and may give weekList three.
        for (PriceFluctuationsRankingModel rankingModel : rankingModelList) {
            if (rankingModel.getWeek()!=null) {
                weekList.add(rankingModel.getWeek());
            }
            if (rankingModel.getMonth()!=null) {
                monthList.add(rankingModel.getMonth());
            }
            if (rankingModel.getQuarter()!=null) {
                quarterList.add(rankingModel.getQuarter());
            }
            if (rankingModel.getHalfYear()!=null) {
                halfYearList.add(rankingModel.getHalfYear());
            }

        }

    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting no fixed position makes notifyDataSetChanged rebuild every page instead of
        // keeping the old fragments.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to week, month and quarter. Every other position gets the
        // half-year list, including any index past 3 if titles has more than four entries.
        if (position == 0) {
            return PriceFluctuationsRankingFragment.newInstance(weekList);
        } else if (position == 1) {
            return PriceFluctuationsRankingFragment.newInstance(monthList);
        } else if (position == 2) {
            return PriceFluctuationsRankingFragment.newInstance(quarterList);
        } else {
            return PriceFluctuationsRankingFragment.newInstance(halfYearList);
        }

    }

    @Override
    public int getCount() {
        // The count follows titles, not the lists, so with fewer than four titles the later lists
        // are never shown.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View getTabView(int position) {
        // The view is inflated without a parent, so it comes back detached and ready to be set as
        // a tab's custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_bangdan_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_item_header);
        tv.setText(titles[position]);
        return view;
    }


}

/*
 * Pages a fixed list of fragments under matching titles. It also builds a detached header view for
 * each title. The page count comes from the titles list, so the fragments list must hold at least
 * as many entries as there are titles.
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
import com.taldelia.shihuatong.model.SubscribeDisplayPagePriceBean;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterNewTabAdapter extends FragmentStatePagerAdapter {
  private List<Fragment> fragments;
  private List<String> titles;
  private ArrayList<SubscribeDisplayPagePriceBean> subscribeBeans;
  private Context context;

  public PriceCenterNewTabAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles,ArrayList<SubscribeDisplayPagePriceBean> subscribeBeans) {
    // With this behavior, only the page currently shown is moved to the resumed state; the other
    // pages stay at most started.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.context = context;
    this.subscribeBeans = subscribeBeans;
    this.fragments = fragments;
    this.titles = titles;
  }

  @Override
  public Fragment getItem(int position) {
    // Indexes the fragments list with a position that is bounded by the titles count, so a shorter
    // fragments list throws here.
    return fragments.get(position);
  }

  public View getTabView(int position) {
    // Inflates with no parent, so the caller must attach the returned view itself, and the root's
    // layout parameters are not applied here.
    View v = LayoutInflater.from(context).inflate(
        R.layout.item_header_industry_lz, null);
    TextView tv =  v.findViewById(R.id.tv_name);
    tv.setText(titles.get(position));
    return v;
  }

  @Override
  public int getCount() {
    // The titles list alone sets how many pages exist; for example, three titles give pages 0 to
    // 2.
    return titles.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }



}

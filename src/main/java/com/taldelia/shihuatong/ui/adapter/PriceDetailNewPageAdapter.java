/*
 * Supplies a pager with a single PriceDetailPageFragment page, built from the variety name and
 * request bean given to the constructor. It keeps a map from position to fragment so callers can
 * reach the live page through getFragment. Only the current fragment is resumed.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.ui.fragment.PriceDetailPageFragment;

import java.util.HashMap;
import java.util.Map;

public class PriceDetailNewPageAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * Holds each fragment from the moment getItem or instantiateItem records it until destroyItem
     * removes it.
     */
    private final Map<Integer, Fragment> fragments;
    private String varietyName;
    private PriceDetailRequestBean requestBean;

    public PriceDetailNewPageAdapter(FragmentManager fm, String varietyName, PriceDetailRequestBean requestBean, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = new HashMap<>();
        this.varietyName = varietyName;
        this.requestBean = requestBean;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = PriceDetailPageFragment.newInstance(requestBean, varietyName);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Also covers fragments the pager restores from saved state without calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the superclass destroys the page keeps getFragment from
        // returning a fragment the pager has released.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        // Returns null for a position that has not been instantiated yet or has already been
        // destroyed.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 1;
    }
}

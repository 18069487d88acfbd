/*
 * Supplies a ViewPager with prebuilt DetailPriceViewContainer pages, one per title. refreshTitles
 * rebuilds every page from the new titles but does not notify the pager, so the caller must notify
 * it afterwards.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.taldelia.shihuatong.model.PriceDetailTitle;
import com.taldelia.shihuatong.ui.view.DetailPriceViewContainer;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailTitleAdapter extends PagerAdapter {
    private List<PriceDetailTitle> titles = new ArrayList<>();
    List<DetailPriceViewContainer> containers = new ArrayList<>();
    private Context context;

    public PriceDetailTitleAdapter(Context context){
        this.context = context;
    }

    public void refreshTitles(List<PriceDetailTitle> titles, boolean hasModifiedChart){
        this.titles = titles;
        containers.clear();
        for(PriceDetailTitle title : titles){
            DetailPriceViewContainer container = new DetailPriceViewContainer(context, hasModifiedChart);
            container.bindTitle(title);
            containers.add(container);
        }
    }

    @Override
    public int getCount() {
        return containers.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are matched by identity against the rebuilt list. Containers from before a refresh
        // are not in it, so they report POSITION_NONE and the pager removes them.
        int index = containers.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so identity is the
        // match.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View pager = containers.get(position);
        pager.setId(position);
        container.addView(pager);
        return pager;
    }
}

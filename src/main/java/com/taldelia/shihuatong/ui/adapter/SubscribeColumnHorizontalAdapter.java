/*
 * Pages through article categories, making one SubscribeHorizontalInfomationFragment per category,
 * with the category list as the only source of pages.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.taldelia.shihuatong.model.ArticleCategory;
import com.taldelia.shihuatong.ui.fragment.SubscribeHorizontalInfomationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅资讯 水平Tab适配器
 */

public class SubscribeColumnHorizontalAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private ArrayList<ArticleCategory> categories;
    private String pageType;
    private String pageSource;

    public SubscribeColumnHorizontalAdapter(Context context, FragmentManager fragmentManager,
                                            ArrayList<ArticleCategory> categories, String pageType, String pageSource) {
        super(fragmentManager);
        this.context = context;
        this.categories = categories;
        this.pageType = pageType;
        this.pageSource = pageSource;
    }

    /**
     * This mutates the list held since construction instead of replacing it, so the caller's
     * original list gets the same contents. A null or empty argument leaves no pages.
     */
    public void updateCategories(List<ArticleCategory> categories) {
        this.categories.clear();
        if (categories != null && categories.size() > 0) {
            this.categories.addAll(categories);
        }

        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        // Each page receives the whole list, its own category and the first category's id. The
        // get(0) call holds because the pager asks for items only while getCount() is above zero.
        return SubscribeHorizontalInfomationFragment.newInstance(categories, categories.get(position), categories.get(0).categoryId,
                pageType, pageSource);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages from the new
        // list rather than keep the old fragments.
        return POSITION_NONE;
    }
}

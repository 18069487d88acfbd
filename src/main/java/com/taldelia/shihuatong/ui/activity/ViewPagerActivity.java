/*
 * Shows a list of image addresses full screen in a swipeable pager, one ImageView per page loaded
 * by Glide, opening at the page given by "index"; tapping any page finishes the activity.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.view.MultiTouchViewPager;

import java.util.ArrayList;

/**
 * Full-screen image viewer: pages through "list_image" starting at "index"; a tap closes it.
 */
public class ViewPagerActivity extends BaseMvpActivity {

    @BindView(R.id.viewPager)
    MultiTouchViewPager viewPager;

    /**
     * Starts empty, so the pager has zero pages when the extra is absent.
     */
    private ArrayList<String> images = new ArrayList<>();
    private int index;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A null list leaves the empty default in place.
            if (extras.getStringArrayList("list_image") != null) {
                images = extras.getStringArrayList("list_image");
            }
            index = extras.getInt("index", 0);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading view is targeted; requestData is empty and nothing is fetched here.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so the pager matches views by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new ImageView is built for each instantiated page and removed in destroyItem,
                // so page views are not reused.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(mContext).load(images.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps the index to the pages there are: with three images, an index of 5
        // opens page 2.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void requestData(int type) {
    }
}

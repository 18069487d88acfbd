/*
 * FrameLayout that holds a ViewPager with a row of dot indicators over its bottom edge and moves
 * to the next page on a timer. setAdapter has to be called to wire it up: it installs the adapter,
 * registers a page listener, builds one dot per page and starts the timer. Handler message 0
 * advances to currentPage + 1. Each page selection recolours the dots and restarts the delay, and
 * attaching or detaching the view starts or stops the timer. delay and autoPlay are static, so
 * their values are shared by every instance.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

/**
 * @Description: 自动轮播的viewpager
 */
public class AutoScrollViewPager<T extends PagerAdapter> extends FrameLayout {
    private Context context;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    private PagerAdapter adapter;
    private static long delay = 3000;
    private static boolean autoPlay = true;
    private int pageMargin = 0;
    private int currentPage = 0;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    private void initView() {
        context = getContext();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Clipping is turned off so children may draw past their own bounds.
        setClipChildren(false);
        pageMargin = 0;
        viewPager = new ViewPager(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // pageMargin is 0 here, so both side margins come out as 0 px; a margin of 10 would inset
        // the pager by 20 px on each side.
        layoutParams.leftMargin = pageMargin * 2;
        layoutParams.rightMargin = pageMargin * 2;
        viewPager.setLayoutParams(layoutParams);
        addView(viewPager);

        indicatorLayout = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Gravity BOTTOM on the FrameLayout params puts the dots over the lower edge of the pager,
        // and the LinearLayout's CENTER gravity centres them in the row.
        indicatorParams.gravity = Gravity.BOTTOM;
        indicatorLayout.setGravity(Gravity.CENTER);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, indicatorParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes every queued tick, so no page change is posted while the view is
        // off-window.
        stopAutoScroll();
    }

    private void setupPager() {
        // With no adapter nothing is configured, since initIndicators and onPageSelected both read
        // adapter.getCount().
        if (null == adapter) {
            return;
        }
        viewPager.setCurrentItem(currentPage);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(pageMargin);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the last page currentPage becomes -1 so the next tick's ++currentPage lands
                // on 0, which loops the pages; with 4 pages, selecting page 3 stores -1 and the
                // tick shows page 0.
                if (position == adapter.getCount() - 1) {
                    currentPage = -1;
                } else {
                    currentPage = position;
                }
                // Only the dot whose index equals the selected position turns blue. With one page
                // or fewer there are no dots, and this block is skipped.
                if (indicatorLayout.getChildCount() > 0) {
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        if (i == position) {
                            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.round_blue_dot);
                        } else {
                            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.round_gray_dot);
                        }
                    }
                }

                // Stop then start drops any pending tick and schedules a new one, so a manual
                // swipe also gets the full delay before the next automatic move.
                stopAutoScroll();
                startAutoScroll();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initIndicators();
        startAutoScroll();
    }

    public void startAutoScroll() {
        if (autoPlay) {
            // Only one delayed message is queued per call; the repeat comes from onPageSelected
            // calling this again after each page change.
            handler.sendEmptyMessageDelayed(0, delay);
        } else {
            // With autoPlay off this clears queued messages instead of scheduling one, so the call
            // never starts a tick.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    private void initIndicators() {
        indicatorLayout.removeAllViews();
        // Zero or one page gets no dots, which also makes onPageSelected skip its recolouring.
        if (adapter.getCount() <= 1) {
            return;
        }
        // Each dot is 6 dp square with 3 dp on either side, so every page adds 12 dp to the row
        // width.
        int width = ScreenUtils.dpToPx(6.0F);
        int margin = ScreenUtils.dpToPx(3.0F);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView indicator = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            indicator.setLayoutParams(layoutParams);
            // The first dot starts blue, matching the initial currentPage of 0.
            indicator.setImageResource(i == 0 ? R.drawable.round_blue_dot : R.drawable.round_gray_dot);
            indicatorLayout.addView(indicator);
        }

    }
    public void setAdapter(T pagerAdapter) {
        this.adapter = pagerAdapter;
        // The ViewPager gets the adapter before setupPager calls setCurrentItem and builds the
        // dots from getCount.
        viewPager.setAdapter(adapter);
        setupPager();
    }

    public void setAutoPlay(boolean autoPlay) {
        // Writes the static flag, so turning auto play off here turns it off for every instance;
        // turning it on does not schedule a tick by itself.
        AutoScrollViewPager.autoPlay = autoPlay;
        if (!autoPlay) {
            stopAutoScroll();
        }
    }

    /**
     * Handler built with the no-argument constructor, so it runs on the Looper of the thread that
     * creates the view; what 0 is the only message type it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Queued messages are cleared before the move so only one tick is ever pending;
                // the next one comes from onPageSelected when the page actually changes.
                handler.removeCallbacksAndMessages(null);
                viewPager.setCurrentItem(++currentPage);
            }
        }
    };
}

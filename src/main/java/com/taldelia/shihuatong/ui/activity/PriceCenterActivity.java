/*
 * Hosts a two-page price screen, with a price list on page 0 and a price comparison on page 1,
 * inside a view pager linked to a tab layout. Intent extras are read into priceBeans and
 * compareMode first, and initViewsAndEvents then builds the tabs from them and opens the requested
 * page. The toolbar shows a date picker on page 0 and an edit toggle on page 1. A picked date is
 * kept in selectedDate, stored through UserDataCache and posted as an EBPriceCenterTimeChange
 * event. On first use, an overlay of guide images advances or closes when taps land in scaled hit
 * boxes, and a stored flag keeps it hidden afterwards.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.imageloader.GlideApp;
import com.taldelia.baselib.ui.calendar.CalendarDialogFragment;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.EBPriceCenterTimeChange;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.SubscribeDisplayPagePriceBean;
import com.taldelia.shihuatong.ui.adapter.PriceCenterNewTabAdapter;
import com.taldelia.shihuatong.ui.fragment.PriceCenterListFragment;
import com.taldelia.shihuatong.ui.fragment.PriceCompareFragment;
import com.taldelia.shihuatong.ui.view.FixedViewPage;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.utils.KvUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PriceCenterActivity extends BaseMvpActivity {
    /**
     * Extra keys: a serializable bean list, a parcelable single model that takes priority over the
     * list, and a boolean that opens the comparison page.
     */
    public static final String PRICE_CENTER_LIST = "PRICE_CENTER_LIST";
    public static final String ARTICLE_PRICE_MODEL = "ARTICLE_PRICE_MODEL";
    public static final String PRICE_CENTER_COMPARE = "PRICE_CENTER_COMPARE";

    @BindView(R.id.tl_main_tab)
    TabLayout tlMainTab;
    @BindView(R.id.vp_content)
    FixedViewPage vpContent;
    @BindView(R.id.ib_calendar)
    ImageButton ibCalendar;
    @BindView(R.id.tv_calendar)
    TextView tvCalendar;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    private CalendarDialogFragment calendarDialog;
    private String selectedDate = ""; //选择的日期，""为未选择
    private PriceCompareFragment compareFragment;
    private PriceCenterNewTabAdapter tabAdapter;
    private ArrayList<SubscribeDisplayPagePriceBean> priceBeans;
    private boolean compareMode = false; // 是否默认打开价格对比页
    /**
     * Guide images in step order. guideStep indexes this array, so it must stay within 0..2.
     */
    private int[] drawableIds = new int[]{R.drawable.guide_price_center_normal_0,
            R.drawable.guide_price_center_normal_1, R.drawable.guide_price_center_normal_2};
    private int guideStep;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, priceBeans stays null and compareMode stays false, and both are passed
        // on unchanged in setupTabs.
        if (extras != null) {
            // Unchecked cast: the list extra must really hold an ArrayList of
            // SubscribeDisplayPagePriceBean, or a later access fails with ClassCastException.
            priceBeans = (ArrayList<SubscribeDisplayPagePriceBean>) extras.getSerializable(PRICE_CENTER_LIST);
            PriceCenterModel priceModel = extras.getParcelable(ARTICLE_PRICE_MODEL);
            compareMode = extras.getBoolean(PRICE_CENTER_COMPARE, false); //默认打开价格列表
            // A model extra replaces any list extra with a one-item list. varietiesId is parsed as
            // an int, so a non-numeric id throws NumberFormatException here.
            if (priceModel != null) {
                priceBeans = new ArrayList<>();
                SubscribeDisplayPagePriceBean bean = new SubscribeDisplayPagePriceBean();
                bean.setVarietiesId(Integer.parseInt(priceModel.varietiesId));
                bean.setVarietiesName(priceModel.varietiesName);
                bean.setBusinessType(priceModel.businessType);
                priceBeans.add(bean);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_price_center_new;
    }

    @Override
    public void requestData(int showDialog) {
    }

    @Override
    protected void initViewsAndEvents() {
        // selectedDate is still empty at this point, so the cache starts each visit with no date
        // chosen.
        UserDataCache.getInstance().setCategoryName(selectedDate);
        setupTabs();
        setupGuide();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @OnClick({R.id.ib_calendar, R.id.tv_calendar, R.id.ll_edit, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_calendar:
            case R.id.tv_calendar:
                showCalendar();
                break;
            case R.id.ll_edit:
                toggleEdit();
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void setupGuide() {
        // The listener returns true for every event, so while the overlay is visible, touches
        // never reach the views beneath it. Only ACTION_DOWN is acted on.
        ivGuide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float tEventX = event.getX();
                    float tEventY = event.getY();
                    if (guideStep == 0) {
                        // 下一步图点击范围
                        float tNextBtnStartX = 285 * ScreenUtils.getScreenWidth() / 414;
                        float tNextBtnEndX = 379 * ScreenUtils.getScreenWidth() / 414;
                        float tNextBtnStartY = 176 * ScreenUtils.getScreenHeight() / 813;
                        float tNextBtnEndY = 269 * ScreenUtils.getScreenHeight() / 813;
                        // 跳过图点击范围
                        float tPassBtnStartX = 170 * ScreenUtils.getScreenWidth() / 414;
                        float tPassBtnEndX = 250 * ScreenUtils.getScreenWidth() / 414;
                        float tPassBtnStartY = 275 * ScreenUtils.getScreenHeight() / 813;
                        float tPassBtnEndY = 335 * ScreenUtils.getScreenHeight() / 813;
                        // A Next tap advances guideStep and loads the following image. The current
                        // image is the placeholder, so the overlay keeps showing it while the next
                        // one loads.
                        if (tEventX >= tNextBtnStartX && tEventX <= tNextBtnEndX
                                && tEventY >= tNextBtnStartY && tEventY <= tNextBtnEndY) {
                            guideStep += 1;
                            GlideApp.with(PriceCenterActivity.this)
                                    .load(drawableIds[guideStep])
                                    .placeholder(drawableIds[guideStep - 1])
                                    .into(ivGuide);
                        }
                        // A Skip tap writes false under the first-run flag and hides the overlay,
                        // leaving guideStep unchanged.
                        if (tEventX >= tPassBtnStartX && tEventX <= tPassBtnEndX
                                && tEventY >= tPassBtnStartY && tEventY <= tPassBtnEndY) {
                            KvUtils.putBoolean(PriceCenterActivity.this, "SP_FIRST_PRICE_CENTER_GUIDE", false);
                            v.setVisibility(View.GONE);
                        }
                    } else if (guideStep == 1) {
                        // 下一步图点击范围
                        float tNextBtnStartX = 283 * ScreenUtils.getScreenWidth() / 414;
                        float tNextBtnEndX = 380 * ScreenUtils.getScreenWidth() / 414;
                        float tNextBtnStartY = 275 * ScreenUtils.getScreenHeight() / 813;
                        float tNextBtnEndY = 345 * ScreenUtils.getScreenHeight() / 813;
                        // 跳过图点击范围
                        float tPassBtnStartX = 170 * ScreenUtils.getScreenWidth() / 414;
                        float tPassBtnEndX = 250 * ScreenUtils.getScreenWidth() / 414;
                        float tPassBtnStartY = 351 * ScreenUtils.getScreenHeight() / 813;
                        float tPassBtnEndY = 411 * ScreenUtils.getScreenHeight() / 813;
                        if (tEventX >= tNextBtnStartX && tEventX <= tNextBtnEndX
                                && tEventY >= tNextBtnStartY && tEventY <= tNextBtnEndY) {
                            guideStep += 1;
                            GlideApp.with(PriceCenterActivity.this)
                                    .load(drawableIds[guideStep])
                                    .placeholder(drawableIds[guideStep - 1])
                                    .into(ivGuide);
                        }
                        if (tEventX >= tPassBtnStartX && tEventX <= tPassBtnEndX
                                && tEventY >= tPassBtnStartY && tEventY <= tPassBtnEndY) {
                            KvUtils.putBoolean(PriceCenterActivity.this, "SP_FIRST_PRICE_CENTER_GUIDE", false);
                            v.setVisibility(View.GONE);
                        }
                    } else if (guideStep == 2) {
                        // On the last image, a tap anywhere dismisses the guide and stores the
                        // flag.
                        KvUtils.putBoolean(PriceCenterActivity.this, "SP_FIRST_PRICE_CENTER_GUIDE", false);
                        v.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        });
        // The flag defaults to true, so the overlay appears on each visit until a skip or finish
        // stores false.
        if (KvUtils.getBoolean(this, "SP_FIRST_PRICE_CENTER_GUIDE", true)) {
            guideStep = 0;
            ivGuide.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(drawableIds[guideStep])
                    .into(ivGuide);
        }
    }

    private void setupTabs() {
        compareFragment = PriceCompareFragment.newInstance();
        List<Fragment> list = new ArrayList<>();
        // Fragment order fixes the page indexes: 0 is the list and 1 is the comparison. The titles
        // and switchTabControls rely on this order.
        list.add(PriceCenterListFragment.newInstance(priceBeans));
        list.add(compareFragment);
        List<String> titles = Arrays.asList("价格列表", "价格对比");
        tabAdapter = new PriceCenterNewTabAdapter(getSupportFragmentManager(), this, list, titles, priceBeans);
        vpContent.setAdapter(tabAdapter);
        tlMainTab.setupWithViewPager(vpContent);
        IndicatorDrawable indicatorDrawable = new IndicatorDrawable(this);
        tlMainTab.setSelectedTabIndicator(indicatorDrawable);
        // Custom tab views replace the default ones. Only tab 0 gets the selected style here
        // because it is selected before the listener below is added. If compareMode moves to tab
        // 1, the listener restyles both tabs.
        for (int i = 0; i < tlMainTab.getTabCount(); i++) {
            TabLayout.Tab tab = tlMainTab.getTabAt(i);
            View view = tabAdapter.getTabView(i);
            if (view != null && tab != null) {
                tab.setCustomView(view);
                if (i == 0) {
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    tvName.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvName.setIncludeFontPadding(false);
                    tvName.setTextColor(ContextCompat.getColor(PriceCenterActivity.this, R.color.text_color_primary));
                }
            }
        }
        tlMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab gets typeface index 2 and the primary text color. An unselected
                // tab gets index 1 and the secondary color.
                if (tab.getCustomView() != null) {
                    TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                    tvName.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvName.setIncludeFontPadding(false);
                    tvName.setTextColor(ContextCompat.getColor(PriceCenterActivity.this, R.color.text_color_primary));
                }
                // Keeps the toolbar controls matched to whichever page the user switches to.
                switchTabControls(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvName = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                    tvName.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvName.setIncludeFontPadding(false);
                    tvName.setTextColor(ContextCompat.getColor(PriceCenterActivity.this, R.color.text_color_secondary));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // When compareMode is true, page 1 opens without animation. switchTabControls is called
        // directly because staying on page 0 fires no selection change, and the controls still
        // need setting.
        int tabMode = compareMode ? 1 : 0;
        vpContent.setCurrentItem(tabMode, false);
        switchTabControls(tabMode);
    }

    /**
     * 页面0（价格列表）显示日期选择，页面1（价格对比）显示编辑按钮
     *
     * @param tabMode 页面位置
     */
    private void switchTabControls(int tabMode) {
        // Any position other than 0 is treated as the comparison page.
        if (tabMode == 0) {
            llTime.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        }
    }

    private void toggleEdit() {
        // The label is read back from the fragment after toggling, so it always follows the
        // fragment's own edit state.
        if (compareFragment != null) {
            compareFragment.toggleEditMode();
            if (compareFragment.isEditMode()) {
                tvEdit.setText(R.string.product_operation_edit_finish);
            } else {
                tvEdit.setText(R.string.product_operation_edit);
            }
        }
    }

    /**
     * 显示日历
     */
    private void showCalendar() {
        // A new dialog is built on each open. The current selection is passed as the
        // selectYearMonthDay argument, and an empty string means no date is chosen.
        calendarDialog = CalendarDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("selectYearMonthDay", selectedDate);
        calendarDialog.setArguments(bundle);
        calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
            @Override
            public void onDateRangeSelected(int checkedCount, Calendar start, Calendar end, boolean isClear) {
                // Only the end of the chosen range is used. For example, a month value of 3 and a
                // day of 2 show as "3/2" with the year on the line below, and the icon is swapped
                // for this text.
                selectedDate = DateUtils.formatDate(new Date(end.getTimeInMillis()));
                tvCalendar.setText(String.format("%1$s/%2$s\n%3$s", end.getMonth(), end.getDay(), end.getYear()));
                tvCalendar.setVisibility(View.VISIBLE);
                ibCalendar.setVisibility(View.GONE);
                // The cache and the posted EBPriceCenterTimeChange event both receive the new
                // date, so EventBus subscribers get it.
                UserDataCache.getInstance().setCategoryName(selectedDate);
                EventBus.getDefault().post(new EBPriceCenterTimeChange(selectedDate));
            }

            @Override
            public void onConfirm() {
                // Confirm clears the selection: the date becomes empty, the icon returns, and an
                // event carrying the empty date is posted.
                selectedDate = "";
                tvCalendar.setVisibility(View.GONE);
                ibCalendar.setVisibility(View.VISIBLE);
                UserDataCache.getInstance().setCategoryName(selectedDate);
                EventBus.getDefault().post(new EBPriceCenterTimeChange(selectedDate));
            }

            @Override
            public void onDayClick(CalendarView calendarView, long dateClick, MaterialDialog.Builder builder) {
                // A day click pages the calendar back one page with animation, and a long click
                // (below) pages it forward.
                calendarView.scrollToPre(true);
            }

            @Override
            public void onDayLongClick(CalendarView calendarView, long dateClick, MaterialDialog.Builder builder) {
                calendarView.scrollToNext(true);
            }

            @Override
            public void onDayCheck(CalendarView calendarView, long date, MaterialDialog.Builder builderDate, int position, boolean isAdd) {
                if (isAdd) {
                    // When isAdd is true, the month pager moves position*12 pages, otherwise it
                    // moves position pages. For example, position 2 moves 24 pages or 2 pages.
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + position * 12, false);
                } else {
                    calendarView.getMonthViewPager().setCurrentItem(calendarView.getMonthViewPager().getCurrentItem() + position, false);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        calendarDialog.show(getSupportFragmentManager(), "calendar日历");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent and its extras.
        setIntent(intent);
        // 要求打开价格对比时切换到对比页
        Bundle extras = intent != null ? intent.getExtras() : null;
        // Pages switch only when the compare flag is true, otherwise the current page is kept. The
        // null check skips the switch if the views are not bound yet.
        if (extras != null && extras.getBoolean(PRICE_CENTER_COMPARE, false)) {
            if (vpContent != null) {
                vpContent.setCurrentItem(1, false);
                switchTabControls(1);
            }
        }
    }
}

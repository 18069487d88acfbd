/*
 * Lists daily industry price reports as one tab per channel, with an optional date filter.
 * requestData asks the presenter for channel tabs. The list arrives in getChannelTabs(List), which
 * puts an "全部" entry first and rebuilds the tabs and pager through setupTabs. The calendar dialog
 * sets or clears selectedDate and then calls requestData again, so each date change rebuilds every
 * tab page with the new date. Tab styling is kept in step by the TabLayout listener callbacks,
 * which setupTabs detaches while it rebuilds.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.widget.BasicViewPager;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.calendar.CalendarUtil;
import com.taldelia.baselib.ui.calendar.NewCalendarDialogFragment;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.model.IndustryPriceDailyModel;
import com.taldelia.shihuatong.presenter.IIndustryPriceDailyView;
import com.taldelia.shihuatong.presenter.IndustryPriceDailyPresenter;
import com.taldelia.shihuatong.ui.adapter.IndustryPriceDailyPagerAdapter;
import com.taldelia.shihuatong.ui.view.IndicatorDrawable;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
* @describe 行业日报列表页
**/
@CreatePresenter(presenter = IndustryPriceDailyPresenter.class)
public class IndustryPriceDailyActivity extends BaseMvpActivity implements TabLayout.OnTabSelectedListener, IIndustryPriceDailyView {

	private static final int FIRST_PAGE = 0;
	/**
	 * Holds the "全部" entry followed by the channels from the last non-empty response, and is
	 * passed to the pager adapter, so tab index i matches channelList index i.
	 */
	private List<IndustryPriceDailyChannelModel> channelList = new ArrayList<>();
	@PresenterVariable
	private IndustryPriceDailyPresenter presenter;
	/**
	 * An empty string means no date filter; otherwise it holds the end date of the last confirmed
	 * range, formatted by DateUtils.formatDate.
	 */
	private String selectedDate = "";
	/**
	 * Replaced by a new dialog every time the calendar opens.
	 */
	private NewCalendarDialogFragment calendarDialog;

	@BindView(R.id.iv_bg) ImageView ivBg;
	@BindView(R.id.iv_logo) ImageView ivLogo;
	@BindView(R.id.fl_back) FrameLayout flBack;
	@BindView(R.id.iv_back) ImageView ivBack;
	@BindView(R.id.fl_calendar) FrameLayout flCalendar;
	@BindView(R.id.fl_search) FrameLayout flSearch;
	@BindView(R.id.tv_calendar) FontTextView tvCalendar;
	@BindView(R.id.csl_top) ConstraintLayout cslTop;
	@BindView(R.id.tab_layout) TabLayout tabLayout;
	@BindView(R.id.divider) View divider;
	@BindView(R.id.pager) BasicViewPager viewPager;
	@BindView(R.id.ll_empty_view) LinearLayout llEmptyView;

	@Override
	protected int getContentView() {
		return R.layout.activity_industry_price_daily;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
	
	}

	@Override
	protected void initViewsAndEvents() {
		// Sets dark status bar icons and a white navigation bar, and does not fit content to the
		// system windows, so the background image can reach under the status bar.
		ImmersionBar.with(this)
				.reset()
				.fitsSystemWindows(false)
				.statusBarDarkFont(true)
				.fullScreen(false)
				.navigationBarColor(android.R.color.white)
				.init();

		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
		// Scales the background to 590/896 of the screen height, multiplying first so integer
		// division loses little, e.g. 2340 * 590 / 896 = 1540 (1540.8 truncated).
		layoutParams.height = ScreenUtils.getScreenHeight() * 590 / 896;
		ivBg.setLayoutParams(layoutParams);
		// The first load happens as soon as the views are set up; tabs appear only when the
		// channel callback arrives.
		requestData(FIRST_PAGE);
	}

	@Override
	protected View getLoadingTargetView() {
		return viewPager;
	}

	@OnClick({R.id.fl_back, R.id.tv_calendar, R.id.fl_calendar, R.id.fl_search})
	public void onViewClicked(View view) {
		// tv_calendar and fl_calendar both open the dialog because only one of them is visible at
		// a time: the date text once a date is chosen, the icon container otherwise.
		switch (view.getId()) {
		case R.id.fl_back:
			finish();
			break;
		case R.id.tv_calendar:
		case R.id.fl_calendar:
			showCalendarDialog();
			break;
		case R.id.fl_search:
			readyGo(IndustryPriceDailySearchActivity.class);
			break;
		default:
		}
	}

	@Override
	public void requestData(int action) {
		// Other action values are ignored, so this page has no paging; each call reloads the full
		// channel list.
		if (action == FIRST_PAGE) {
			presenter.getChannelTabs("0");
		}
	}

	@Override
	public String getPageType() {
		return "101";
	}

	@Override
	public String getPageId() {
		return "101024001";
	}

	@Override
	public String getPageName() {
		return "首页-行业日报列表页";
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// A tab with no parent has been removed from its layout, so there is nothing to restyle.
		if (tab.parent == null) {
			return;
		}

		if (tab.parent.getId() == R.id.tab_layout) {
			// Tabs without a custom view are skipped in setupTabs, so they have no tv_name to
			// restyle.
			if (tab.getCustomView() == null) {
				return;
			}
			TextView tabView = tab.getCustomView().findViewById(R.id.tv_name);
			// The selected style is FontManager typeface 2 with the primary color; onTabUnselected
			// restores typeface 1 with the secondary color.
			tabView.setTypeface(FontManager.getInstance().getTypeface(2));
			tabView.setIncludeFontPadding(false);
			tabView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		if (tab.parent == null) {
			return;
		}

		if (tab.parent.getId() == R.id.tab_layout) {
			if (tab.getCustomView() == null) {
				return;
			}
			TextView tabView = tab.getCustomView().findViewById(R.id.tv_name);
			tabView.setTypeface(FontManager.getInstance().getTypeface(1));
			tabView.setIncludeFontPadding(false);
			tabView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
		}
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void checkAuth(Boolean isLogin) {

	}

	@Override
	public void getHotSearch(String hotWord) {

	}

	@Override
	public void getChannelTabs(List<IndustryPriceDailyChannelModel> channelList) {
		// Cleared before the null check, so a null or empty response leaves channelList empty and
		// the empty view shown below becomes visible.
		this.channelList.clear();
		if (channelList != null && !Tools.isEmpty(channelList)) {
			IndustryPriceDailyChannelModel allModel = new IndustryPriceDailyChannelModel();
			allModel.setId(0);
			allModel.setName("全部");
			// Inserted at index 0 with id 0, so the "全部" tab is always first and is the one
			// selected when the tabs are built.
			channelList.add(0, allModel);
			this.channelList.addAll(channelList);
			setupTabs();
		}
		// The empty view is shown only when not even the "全部" entry was added, that is when the
		// response had no channels.
		llEmptyView.setVisibility(!Tools.isEmpty(this.channelList) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void getInformations(IndustryPriceDailyModel informations) {

	}

	private void setupTabs() {
		if (tabLayout == null) {
			return;
		}
		tabLayout.removeAllTabs();
		// Detached while tabs are removed and recreated, so those changes do not fire the
		// restyling callbacks; it is re-added at the end, which also keeps it from being
		// registered twice.
		tabLayout.removeOnTabSelectedListener(this);
		// A new adapter is built on every rebuild so that each page receives the current
		// selectedDate.
		IndustryPriceDailyPagerAdapter pagerAdapter = new IndustryPriceDailyPagerAdapter(getSupportFragmentManager(), mContext, channelList, selectedDate);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		tabLayout.setupWithViewPager(viewPager);
		IndicatorDrawable indicatorDrawable = new IndicatorDrawable(mContext);
		tabLayout.setSelectedTabIndicator(indicatorDrawable);
		viewPager.setCurrentItem(0);

		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			// The adapter supplies each tab's custom view, which replaces TabLayout's default
			// text.
			View tabView = pagerAdapter.createTabView(i);

			if (tabView == null || tab == null) {
				continue;
			}

			tab.setCustomView(tabView);

			// The first tab is given the selected style here because the listener is still
			// detached, so onTabSelected does not run for it.
			if (i == 0) {
				TextView textView = tabView.findViewById(R.id.tv_name);
				textView.setTypeface(FontManager.getInstance().getTypeface(2));
				textView.setIncludeFontPadding(false);
				textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_primary));
			}
		}
		tabLayout.addOnTabSelectedListener(this);
	}

	private void showCalendarDialog() {
		calendarDialog = NewCalendarDialogFragment.newInstance();
		Bundle bundle = new Bundle();
		// Seeds the dialog with the current filter, an empty string when none is set.
		bundle.putString("selectYearMonthDay", selectedDate);
		calendarDialog.setArguments(bundle);
		calendarDialog.setCalendarListener(new CalendarUtil.CalendarListener() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onConfirm() {
				// Confirming clears the date filter, hides the date text, shows the calendar icon
				// again and reloads every channel without a date.
				selectedDate = "";
				tvCalendar.setVisibility(View.GONE);
				flCalendar.setVisibility(View.VISIBLE);
				requestData(FIRST_PAGE);
			}

			@Override
			public void onDayClick(CalendarView calendarView, long selectedDateMillis, MaterialDialog.Builder
					b) {
				// A day click scrolls the calendar back one month and a long click forward one
				// month, both animated.
				calendarView.scrollToPre(true);
			}

			@Override
			public void onDayLongClick(CalendarView calendarView, long selectedDateMillis, MaterialDialog.Builder
					b) {
				calendarView.scrollToNext(true);
			}

			@Override
			public void onDayCheck(CalendarView calendarView, long selectedDateMillis, MaterialDialog
					.Builder b, int startDateDay, boolean hasSelectedEndDate) {

			}

			@Override
			public void onDateRangeSelected(int saveYear, Calendar start, Calendar end, boolean
					clickSureWithOutEndTime) {
				// Only the end of the chosen range is used as the filter date.
				selectedDate = DateUtils.formatDate(new Date(end.getTimeInMillis()));
				// Shows month/day on one line and the year below it; for month 3, day 7 the first
				// line reads "3/7".
				tvCalendar.setText(String.format("%1$s/%2$s\n%3$s", end.getMonth(), end.getDay(),
						end.getYear()));
				tvCalendar.setVisibility(View.VISIBLE);
				flCalendar.setVisibility(View.GONE);
				AnsAgent.trackFilter(IndustryPriceDailyActivity.this, "时间", selectedDate);
				// Reloading the channels makes getChannelTabs rebuild the pager with the new
				// selectedDate.
				requestData(FIRST_PAGE);
			}
		});
		calendarDialog.show(getSupportFragmentManager(), "calendar日历");
	}
}

/*
 * Collects display and selection settings for a calendar dialog through chained setters, each
 * returning the same instance. show copies every setting into a Bundle under fixed string keys,
 * attaches that Bundle and the listener to a new CalendarDialogFragment, and shows it through the
 * given FragmentManager. The theme colour is a static field shared by all instances, so the colour
 * constructor or setThemeColor on one builder changes what every later show and createDefault
 * uses. CalendarListener is the callback contract handed to the dialog. dipToPx is a package-level
 * helper that the month views use to turn dip sizes into pixels.
 */
package com.taldelia.baselib.ui.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.taldelia.baselib.R;

import java.util.ArrayList;

/**
 * Setters store values without checking ranges or whether a resource id is valid. A bad id, or a
 * minimum range above the maximum, is passed on to the dialog as given.
 */
public class CalendarUtil {
    /**
     * Static, so the last value set through the colour constructor or setThemeColor is the one
     * every instance sends in show, including instances built earlier.
     */
    private static int themeColor = R.color.calendar_themecolor;

    // 标题左边向前的图标
    private int previousIcon = R.drawable.icon_left;
    // 标题右边向后的图标
    private int nextIcon = R.drawable.icon_right;
    // 标题字体颜色
    private int titleColor = R.color.calender_title;
    // 休的标识颜色
    private int restColor = R.color.calendar_themecolor;
    // 休 是否显示
    private int restVisible = View.VISIBLE;
    // 标题字体的大小
    private int titleTextSize = 16;
    // 日历周的字体大小
    private int weekTextSize = 14;
    // 日历周的字体颜色
    private int weekTextColor = R.color.calendar_week_text_color;
    // 日历周的背景色
    private int weekBackground = R.color.calendar_week_background;
    // 日历每一个格子的高度
    private int calendarHeight = 36;
    // 日历上下 padding 的大小
    private int calendarPadding = 10;
    // 可以设定的最小年份。
    private int minYear = 2004;
    // 选中日期的字体颜色
    private int selectedTextColor = R.color.calendar_white;
    // 选中日期的圆的背景色
    private int selectedThemeColor = R.color.calendar_themecolor;
    // 月视图显示模式
    private String monthViewShowMode = "mode_all";
    // 周的起始日，默认从周一开始
    private String weekStartWith = "mon";
    // 选择模式，默认为单选模式single_mode
    private String selectMode = "single_mode";
    // 最小选择日期范围为默认为1周
    private int minSelectRange = 7;
    // 最大选择范围，默认为4周
    private int maxSelectRange = 28;
    // 当月日期字体的颜色
    private int currentMonthTextColor = R.color.calendar_current_month_text_color;
    // 当天的字体颜色
    private int currentDayTextColor = R.color.calendar_themecolor;
    // positive（“确定”）button的内容
    private int positiveText = R.string.calendar_positive_text;
    // positive（“确定”）button字体的颜色
    private int positiveTextColor = R.color.calendar_white;
    // positive（“确定”）button字体的大小
    private int positiveTextSize = 16;
    // positive（“确定”）button背景图
    private int positiveTextBackground = R.drawable.shape_calender_ok;
    // negative（“取消”）button的内容
    private int negativeText = R.string.calendar_negative_text;
    // negative（“取消”）button字体的颜色
    private int negativeTextColor = R.color.calendar_themecolor;
    // negative（“取消”）button字体的大小
    private int negativeTextSize = 16;
    // negative（“取消”）button背景图
    private int negativeTextBackground = R.drawable.shape_calender_cancel;
    // 点击弹窗外边界弹窗是否消失，默认消失
    private boolean canceledOnTouchOutside = true;
    // 默认选中的日期
    private String selectYearMonthDay;
    // 用于设置需要标记的日期
    private ArrayList<String> schemeTimeList;
    //需要标记日期的类型
    private String timeType;


    /**
     * Leaves every field at its default and does not touch the shared theme colour, which keeps
     * whatever an earlier call set.
     */
    public CalendarUtil(){
    }
    /**
     * Besides replacing the shared theme colour, this also sets the selected-day circle colour,
     * the cancel button text colour and the rest mark colour to the same resource. Those three
     * follow the theme unless their own setters are called afterwards.
     */
    public CalendarUtil(int themeColor){
        CalendarUtil.themeColor = themeColor;
        this.selectedThemeColor = themeColor;
        this.negativeTextColor = themeColor;
        this.restColor = themeColor;
    }

    /**
     * Changes only the shared static colour, which affects every other instance too. Unlike the
     * colour constructor, it leaves this instance's selected, cancel-text and rest colours as they
     * are.
     */
    public CalendarUtil setThemeColor(int themeColor) {
        CalendarUtil.themeColor = themeColor;
        return this;
    }

    /**
     * @param previousIcon
     * 设置日历标题向前图标
     */
    public CalendarUtil setPreviousIcon(int previousIcon) {
        this.previousIcon = previousIcon;
        return this;
    }

    /**
     * @param nextIcon
     * 设置日历标题向后图标
     */
    public CalendarUtil setNextIcon(int nextIcon) {
        this.nextIcon = nextIcon;
        return this;
    }

    /**
     * @param titleColor
     * 设置日历标题颜色
     */
    public CalendarUtil setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }
    /**
     * @param titleTextSize
     * 设置标题字体的大小
     */
    public CalendarUtil setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    /**
     * @param restColor
     * 设置休的标识颜色
     */
    public CalendarUtil setRestColor(int restColor) {
        this.restColor = restColor;
        return this;
    }

    /**
     * @param restVisible
     * 设置休是否显示
     */
    public CalendarUtil setRestVisible(int restVisible) {
        this.restVisible = restVisible;
        return this;
    }

    /**
     * @param weekTextSize
     * 设置周的 字体大小
     */
    public CalendarUtil setWeekTextSize(int weekTextSize) {
        this.weekTextSize = weekTextSize;
        return this;
    }

    /**
     * @param weekTextColor
     * 设置周的 字体颜色
     */
    public CalendarUtil setWeekTextColor(int weekTextColor) {
        this.weekTextColor = weekTextColor;
        return this;
    }

    /**
     * @param weekBackground
     * 设置周的 背景色
     */
    public CalendarUtil setWeekBackground(int weekBackground) {
        this.weekBackground = weekBackground;
        return this;
    }

    /**
     * @param calendarHeight
     * 设置日期 高度
     */
    public CalendarUtil setCalendarHeight(int calendarHeight) {
        this.calendarHeight = calendarHeight;
        return this;
    }

    /**
     * @param calendarPadding
     * 设置日历上跟下的间距
     */
    public CalendarUtil setCalendarPadding(int calendarPadding) {
        this.calendarPadding = calendarPadding;
        return this;
    }

    /**
     * Stored unchecked and sent under the key minYear.
     */
    public CalendarUtil setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public CalendarUtil setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    /**
     * @param selectedThemeColor
     * 设置选择日期圆的背景的颜色
     */
    public CalendarUtil setSelectedThemeColor(int selectedThemeColor) {
        this.selectedThemeColor = selectedThemeColor;
        return this;
    }

    /**
     * Stored as a raw string with no check, and any text is passed to the dialog unchanged.
     */
    public CalendarUtil setMonthViewShowMode(String monthViewShowMode) {
        this.monthViewShowMode = monthViewShowMode;
        return this;
    }

    /**
     * Stored unchecked, like the other string modes.
     */
    public CalendarUtil setWeekStartWith(String weekStartWith) {
        this.weekStartWith = weekStartWith;
        return this;
    }

    /**
     * Stored unchecked, like the other string modes.
     */
    public CalendarUtil setSelectMode(String selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    /**
     * Nothing here keeps the minimum at or below the maximum. Both values are sent as given.
     */
    public CalendarUtil setMinSelectRange(int minSelectRange) {
        this.minSelectRange = minSelectRange;
        return this;
    }

    public CalendarUtil setMaxSelectRange(int maxSelectRange) {
        this.maxSelectRange = maxSelectRange;
        return this;
    }

    public CalendarUtil setCurrentMonthTextColor(int currentMonthTextColor) {
        this.currentMonthTextColor = currentMonthTextColor;
        return this;
    }

    public CalendarUtil setCurrentDayTextColor(int currentDayTextColor) {
        this.currentDayTextColor = currentDayTextColor;
        return this;
    }

    /**
     * 设置确定按钮内容
     * @param positiveText 文字资源
     */
    public CalendarUtil setPositiveText(int positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CalendarUtil setPositiveTextColor(int positiveTextColor) {
        this.positiveTextColor = positiveTextColor;
        return this;
    }
    public CalendarUtil setPositiveTextSize(int positiveTextSize){
        this.positiveTextSize=positiveTextSize;
        return this;
    }
    public CalendarUtil setPositiveTextBackground(int positiveTextBackground){
        this.positiveTextBackground=positiveTextBackground;
        return this;
    }
    public CalendarUtil setNegativeText(int negativeText){
        this.negativeText=negativeText;
        return this;
    }
    public CalendarUtil setNegativeTextColor(int negativeTextColor){
        this.negativeTextColor=negativeTextColor;
        return this;
    }

    public CalendarUtil setNegativeTextSize(int negativeTextSize) {
        this.negativeTextSize = negativeTextSize;
        return this;
    }
    public CalendarUtil setNegativeTextBackground(int negativeTextBackground){
        this.negativeTextBackground=negativeTextBackground;
        return this;
    }
    /**
     * Defaults to true. The value is sent under the key canceledOnTouchOutSide.
     */
    public CalendarUtil setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        this.canceledOnTouchOutside=canceledOnTouchOutside;
        return this;
    }
    /**
     * 设置默认选中的日期
     */
    public CalendarUtil setSelectYearMonthDay(String selectYearMonthDay){
        // If never set, the field stays null and a null string is put in the arguments. The date
        // text's format is not checked here.
        this.selectYearMonthDay=selectYearMonthDay;
        return this;
    }
    /**
     * 设置需要标记的日期
     */
    public CalendarUtil setSchemeTimeList(ArrayList<String> schemeTimeList){
        // Keeps the caller's list reference without copying it here, so changes the caller makes
        // to the list before show are what gets put in the arguments.
        this.schemeTimeList=schemeTimeList;
        return this;
    }
    /**
     * 设置需要标记的日期的类型
     */
    public CalendarUtil setTimeType(String timeType){
        this.timeType=timeType;
        return this;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public ArrayList<String> getSchemeTimeList() {
        return schemeTimeList;
    }

    /**
     * Same as the colour constructor, so it also replaces the shared theme colour for all
     * instances.
     */
    public static CalendarUtil createWithThemeColor(int themeResIdColor) {
        return new CalendarUtil(themeResIdColor);
    }
    /**
     * Reuses the current shared theme colour. After any earlier colour change, the new instance's
     * selected, cancel-text and rest colours follow that colour rather than the resource default.
     */
    public static CalendarUtil createDefault(){
        return new CalendarUtil(themeColor);
    }

    /**
     * Each call builds a fresh fragment and Bundle from the field values at that moment, so later
     * setter calls on this instance do not change a dialog already shown. Nothing here checks
     * whether a dialog with the same tag is already showing.
     */
    public void show(FragmentManager fragmentManager, CalendarListener listener) {
        CalendarDialogFragment bottomDialogFragment = CalendarDialogFragment.newInstance();
        Bundle args = new Bundle();
        // The key strings are the only link to the fragment that reads these arguments, so each
        // must stay exactly as spelled, including restVisable, currentMothTextColor, positvieText
        // and positvieTextColor. Changing a key here alone would stop that value from arriving.
        args.putInt("themeResIdColor", themeColor);
        //上一页按钮图标
        args.putInt("previousPage", previousIcon);
        //下一页按钮图标
        args.putInt("nextPage", nextIcon);
        //标题颜色
        args.putInt("calendarTitleColor", titleColor);
        //休标识颜色
        args.putInt("restColor", restColor);
        //休标识是否可见
        args.putInt("restVisable", restVisible);
        //标题字体大小
        args.putInt("calendarTitleTextSize", titleTextSize);
        //周字体大小
        args.putInt("weekTextSize", weekTextSize);
        //周字体颜色
        args.putInt("weekTextColor", weekTextColor);
        //周背景色
        args.putInt("weekBackground", weekBackground);
        //日历高度
        args.putInt("calendarHeight", calendarHeight);
        //日历padding
        args.putInt("calendarPadding", calendarPadding);
        //可以设定的最小年份
        args.putInt("minYear", minYear);
        //选中日期字体颜色
        args.putInt("selectedTextColor", selectedTextColor);
        //选中日期背景颜色
        args.putInt("selectedThemeColor", selectedThemeColor);
        // 月视图显示模式
        args.putString("monthViewShowMode", monthViewShowMode);
        // Sunday或Monday
        args.putString("weekStartWith", weekStartWith);
        // 默认选择模式
        args.putString("selectMode", selectMode);
        // 最小选择日期范围为默认为1周
        args.putInt("minSelectRange", minSelectRange);
        // 最大选择范围，默认为4周
        args.putInt("maxSelectRange", maxSelectRange);
        // 当月日期字体的颜色
        args.putInt("currentMothTextColor", currentMonthTextColor);
        // 当天的字体颜色
        args.putInt("currentDayTextColor", currentDayTextColor);
        // positive（“确定”）button的内容
        args.putInt("positvieText", positiveText);
        // positive（“确定”）button字体的颜色
        args.putInt("positvieTextColor", positiveTextColor);
        // positive（“确定”）button字体的大小
        args.putInt("positiveTextSize", positiveTextSize);
        // positive（“确定”）button背景图
        args.putInt("positiveTextBackground", positiveTextBackground);
        // negative（“取消”）button的内容
        args.putInt("negativeText", negativeText);
        // negative（“取消”）button字体的颜色
        args.putInt("negativeTextColor", negativeTextColor);
        // negative（“取消”）button字体的大小
        args.putInt("negativeTextSize", negativeTextSize);
        // negative（“取消”）button背景图
        args.putInt("negativeTextBackground", negativeTextBackground);
        // The key has a capital S in OutSide, unlike the field name, and must keep that spelling.
        args.putBoolean("canceledOnTouchOutSide",canceledOnTouchOutside);
        //选中的日期
        args.putString("selectYearMonthDay",selectYearMonthDay);
        //需要标注的日期类型
        args.putString("timeType",timeType);
        //标注的日期
        args.putStringArrayList("schemeTimeList",schemeTimeList);


        // Arguments are attached before show, so they are already in place when the fragment goes
        // through its lifecycle.
        bottomDialogFragment.setArguments(args);
        // The listener is held as a plain object reference on the fragment instance and is not
        // part of the arguments.
        bottomDialogFragment.setCalendarListener(listener);
        bottomDialogFragment.show(fragmentManager, "calendar日历");
    }

    /**
     * Callbacks the dialog reports to. Day click, long click and check pass the time in
     * milliseconds together with a MaterialDialog.Builder. Range selection passes start and end
     * Calendar objects. Cancel and confirm take no arguments.
     */
    public interface CalendarListener {
        /**
         * 日期点击的回调方法
         *
         * @param calendarView
         * @param timeMillis
         */
        void onDayClick(CalendarView calendarView, long timeMillis,MaterialDialog.Builder builder);

        /**
         * 日期长按的回调方法
         *
         * @param calendarView
         * @param timeMillis
         */
        void onDayLongClick(CalendarView calendarView, long timeMillis,MaterialDialog.Builder builder);

        /**
         * 日期勾选的回调方法
         *
         * @param calendarView
         * @param timeMillis
         * @param monthFormat
         * @param isChecked
         */
        void onDayCheck(CalendarView calendarView, long timeMillis, MaterialDialog.Builder builder, int monthFormat, boolean isChecked);

        /**
         * 区域选择日历的日期回调方法
         *
         * @param calendarDateType
         * @param startCalendar
         * @param endCalendar
         * @param performClick
         */
        void onDateRangeSelected(int calendarDateType, Calendar startCalendar, Calendar endCalendar, boolean performClick);

        //点击取消的回调方法
        void onCancel();

        //点击确定的回调方法
        void onConfirm();

    }

    /**
     * Converts dip to whole pixels with the display density, adding 0.5 so the int cast rounds to
     * nearest for positive values. For example, 3 dip at density 2.75 gives 8.25 + 0.5 = 8.75,
     * cast to 8, and 14 dip at 1.5 gives 21.5, cast to 21. A negative result truncates toward zero
     * instead.
     */
    static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}

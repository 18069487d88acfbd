/* Stand-in for CalendarView (com.haibin.calendarview): common base of MonthView and WeekView, which
 * the app's subclasses draw with: item size, text baseline and the paints set from the XML colors. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarViewDelegate mDelegate;

    public BaseView(Context context) {
        super(context);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    /** Applies the CalendarView's colors and sizes; called before the first draw. */
    void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mCurMonthTextPaint.setColor(delegate.currentMonthTextColor);
        mOtherMonthTextPaint.setColor(delegate.otherMonthTextColor);
        mSchemeTextPaint.setColor(delegate.schemeTextColor);
        mSelectTextPaint.setColor(delegate.selectedTextColor);
        mCurDayTextPaint.setColor(delegate.currentDayTextColor);
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            paint.setTextSize(delegate.dayTextSize);
        }
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        mSchemePaint.setColor(delegate.schemeThemeColor);
    }

    /** Sizes the cells for rows of the given count and calls onPreviewHook(). */
    void prepareItems(int rows) {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
    }

    /** Sets the scheme paint's color for a marked day, as onDrawScheme expects it. */
    void prepareScheme(Calendar calendar) {
        mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : mDelegate.schemeThemeColor);
    }

    /** Called before each draw, once the item size is known. */
    protected void onPreviewHook() {
    }

    protected boolean isSelected(Calendar calendar) {
        return mDelegate != null && calendar.equals(mDelegate.selectedCalendar);
    }

    protected boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    /** Whether the app's OnCalendarInterceptListener blocks this day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate != null && mDelegate.interceptListener != null
                && mDelegate.interceptListener.onCalendarIntercept(calendar);
    }
}

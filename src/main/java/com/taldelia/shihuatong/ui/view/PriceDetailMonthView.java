/*
 * Custom MonthView renderer that the calendar library calls for each day cell, passing the cell's
 * top-left x and y. Current-month days get a light gray rounded backdrop. Days that carry schemes
 * also get a rise, fall or flat icon in a thin strip at the bottom, and today gets a gradient
 * border. Day numbers are drawn at a fixed offset inside the cell, with the paint chosen by
 * selection, scheme and range. The constructor prepares the paints, fonts and a software layer,
 * and onDrawSelected draws nothing.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;

import java.util.List;

/**
 * 价格详情日历展示控件
 */
public class PriceDetailMonthView extends MonthView {

    /**
     * Light gray fill for the cell backdrop. It is also passed as the paint when the trend icons
     * are drawn.
     */
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 3 px stroke whose gradient runs from (0,0) to (100,100) in canvas coordinates, not per
     * cell. With CLAMP, every point past that end gets the second color, so most cells show a
     * mostly solid border.
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint schemePaint = new Paint();
    private Paint accentPaint = new Paint();

    public PriceDetailMonthView(Context context) {
        super(context);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xfff7f7f7);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        int[] colors = {Color.parseColor("#FF8800"), Color.parseColor("#D23023")};
        float[] positions = {0f, 1f};
        LinearGradient linearGradient = new LinearGradient(0, 0, 100, 100, colors, positions, Shader.TileMode.CLAMP);
        borderPaint.setShader(linearGradient);
        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);
        Typeface typeface = FontManager.getInstance().getTypeface(1);
        // mSchemePaint belongs to the library. Here it is set to 12 dp, bold, with FontManager
        // typeface index 1.
        mSchemePaint.setTextSize(dp2px(getContext(), 12f));
        mSchemePaint.setFakeBoldText(true);
        mSchemePaint.setTypeface(typeface);
        accentPaint.setAntiAlias(true);
        accentPaint.setStyle(Paint.Style.FILL);

        // Typeface index 4 is shared by all four day-number paints, so selected, scheme,
        // current-month and other-month numbers differ only in the library's colors.
        Typeface typeface1 = FontManager.getInstance().getTypeface(4);
        mSelectTextPaint.setTypeface(typeface1);
        mSchemeTextPaint.setTypeface(typeface1);
        mCurMonthTextPaint.setTypeface(typeface1);
        mOtherMonthTextPaint.setTypeface(typeface1);

        // The software layer lets the BlurMaskFilter on mSelectedPaint render, since mask filters
        // are not drawn with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, schemePaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.SOLID));
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x,
                     int y) {
        schemePaint.setColor(calendar.getSchemeColor());

        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // Only current-month days with at least one scheme get drawn here. The other current-month
        // days get their backdrop in onDrawText instead.
        if (schemes == null || schemes.size() == 0 || !calendar.isCurrentMonth()){
            return;
        }
        // Inset 4 dp on each side. For example, at density 2 a 100×80 cell at (0,0) gives the rect
        // (8,8)-(92,72) with a corner radius of 6.
        RectF rectF = new RectF(x + dp2px(getContext(), 4), y + dp2px(getContext(), 4), x + mItemWidth - dp2px(getContext(), 4), y + mItemHeight - dp2px(getContext(), 4));
        canvas.drawRoundRect(rectF, (float)dp2px(getContext(), 3), (float)dp2px(getContext(), 3), fillPaint);

        if (calendar.isCurrentDay()) {
            canvas.drawRoundRect(rectF, (float)dp2px(getContext(), 3), (float)dp2px(getContext(), 3), borderPaint);
        }

        // The scheme strings "0", "1" and "-1" select the flat, rise and fall icons. Any other
        // string draws nothing. Several schemes on one day are drawn into the same strip, each on
        // top of the last.
        for (Calendar.Scheme scheme : schemes) {
            Bitmap bitmap;
            switch (scheme.getScheme()) {
                case "0":
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_price_detail_calendar_flat);
                    break;
                case "1":
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_price_detail_calendar_rise);
                    break;
                case "-1":
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_price_detail_calendar_fall);
                    break;
                default:
                    bitmap = null;
                    break;
            }
            if (bitmap != null){
                // The icon is stretched into a strip 4 dp tall ending 4 dp above the cell bottom.
                // At density 2 in an 80 px cell that is y+64 to y+72, spanning the inset width.
                canvas.drawBitmap(bitmap, null, new Rect(x + dp2px(getContext(), 4), y + mItemHeight - dp2px(getContext(), 4) - dp2px(getContext(), 4),
                        x + mItemWidth - dp2px(getContext(), 4), y + mItemHeight - dp2px(getContext(), 4)), fillPaint);
            }

        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                     boolean hasScheme, boolean isSelected) {
        // Gives current-month days without schemes the same backdrop that onDrawScheme draws, so
        // every day of the month looks alike behind its number.
        if (calendar.isCurrentMonth() && !calendar.hasScheme()){
            RectF rectF = new RectF(x + dp2px(getContext(), 4), y + dp2px(getContext(), 4), x + mItemWidth - dp2px(getContext(), 4), y + mItemHeight - dp2px(getContext(), 4));
            canvas.drawRoundRect(rectF, (float)dp2px(getContext(), 3), (float)dp2px(getContext(), 3), fillPaint);
        }
        // Fixed anchor 16 dp right and 25 dp down from the cell corner. At density 2 that is
        // (x+32, y+50), whatever the cell size.
        int cx = x + dp2px(getContext(),16);
        int cy = y + dp2px(getContext(),25);

        // Field mTextBaseLine is zeroed before use as the text baseline offset, so cy alone sets the baseline.
        this.mTextBaseLine = 0;
        // Days outside the allowed range fall back to the other-month paint, even within the
        // current month, unless they are selected.
        boolean isInRange = isInRange(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.mTextBaseLine + cy, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.mTextBaseLine + cy,
                    (calendar.isCurrentMonth() && isInRange) ? mSchemeTextPaint :
                            this.mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, this.mTextBaseLine + cy,
                    calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint :
                            this.mOtherMonthTextPaint);
        }
    }

    /**
     * Rounds half up. For example, 4 dp at density 2.625 gives 10.5 + 0.5 = 11 px.
     */
    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                        boolean hasScheme) {
        // No selection background is drawn. A selected day stands out only through
        // mSelectTextPaint in onDrawText.
        return true;
    }

}

/*
 * Draws a tab indicator as a rounded bar centred in its bounds, filled with a horizontal
 * orange-to-red gradient. With indicatorWidth 0 the bar is a fixed 28 by 4 dp pill centred both
 * ways, and reverseGradient turns it solid orange. With a positive width the bar spans the full
 * bounds height, uses half that height as its corner radius and always uses the orange-to-red
 * gradient. Bounds are read again on every draw.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;

public class IndicatorDrawable extends Drawable {

    private boolean reverseGradient = false;
    private final Paint paint;
    /**
     * Copies of the last drawn bounds; -1 until the first draw, then overwritten on each one.
     */
    private int boundsLeft = -1;
    private int boundsRight = -1;
    private int boundsHeight = -1;
    /**
     * Bar width in pixels; 0 switches draw to the fixed-size dp pill.
     */
    private int indicatorWidth;
    private Context context;

    public IndicatorDrawable(int indicatorWidth, Context context,boolean reverseGradient) {
        paint = new Paint();
        this.indicatorWidth = indicatorWidth;
        this.context = context;
        this.reverseGradient=reverseGradient;
    }

    public IndicatorDrawable(Context context) {
        this(0, context,false);
    }
    public IndicatorDrawable( Context context,boolean reverseGradient) {
        this(0, context,reverseGradient);
    }
    @Override
    public void draw(@NonNull Canvas canvas) {
        this.boundsLeft = getBounds().left;
        this.boundsRight = getBounds().right;
        this.boundsHeight = getBounds().bottom - getBounds().top;
        if (this.indicatorWidth ==0){
            float radius =IndicatorDrawable.dpToPx(this.context, 4)/2f;
            float left = ((float)this.boundsRight + (float)this.boundsLeft) / 2.0F;
            float top=(float)(getBounds().top+getBounds().bottom)/2.0F;
            // Nothing is drawn when the bounds start left of zero or are empty; in this branch the
            // width test never fires because indicatorWidth is 0.
            if (this.boundsLeft < 0 || this.boundsRight <= this.boundsLeft || this.indicatorWidth > this.boundsRight - this.boundsLeft) {
                return;
            }
            // The pill extends 14 dp each side of the centre and 2 dp above and below. At density
            // 2 it is 56 by 8 px with a corner radius of 4 px.
            RectF rectF = new RectF(left-IndicatorDrawable.dpToPx(this.context, 14),top-IndicatorDrawable.dpToPx(this.context, 2), left+IndicatorDrawable.dpToPx(this.context, 14),top+IndicatorDrawable.dpToPx(this.context, 2));
            LinearGradient linearGradient=null;
            if (reverseGradient){
                // Both colours are the same here, so the reversed case draws a flat orange bar.
                linearGradient=new LinearGradient((float)left-IndicatorDrawable.dpToPx(this.context, 14),top-IndicatorDrawable.dpToPx(this.context, 2),(float) left+IndicatorDrawable.dpToPx(this.context, 14),top+IndicatorDrawable.dpToPx(this.context, 2), new int[]{ContextCompat.getColor(context, R.color.tab_color_active_orange), ContextCompat.getColor(context, R.color.tab_color_active_orange)}, null, Shader.TileMode.CLAMP);
            }else{
                linearGradient=new LinearGradient((float)left-IndicatorDrawable.dpToPx(this.context, 14),top-IndicatorDrawable.dpToPx(this.context, 2),(float) left+IndicatorDrawable.dpToPx(this.context, 14),top+IndicatorDrawable.dpToPx(this.context, 2), new int[]{ContextCompat.getColor(context, R.color.tab_color_active_orange), ContextCompat.getColor(context, R.color.tab_color_active_red)}, null, Shader.TileMode.CLAMP);
            }
            paint.setShader(linearGradient );
            canvas.drawRoundRect(rectF,   radius, radius,paint);
        }else{
            float radius = (float)boundsHeight / 2.0F;
            float left = ((float)this.boundsRight + (float)this.boundsLeft) / 2.0F;
            // Also skips drawing when indicatorWidth is larger than the bounds width, so the bar
            // never spills outside its bounds.
            if (this.boundsLeft < 0 || this.boundsRight <= this.boundsLeft || this.indicatorWidth > this.boundsRight - this.boundsLeft) {
                return;
            }
            // Example: bounds 200 px wide starting at x 0 and 6 px high, with indicatorWidth 60,
            // give a bar from x 70 to 130 at full height with corner radius 3.
            RectF rectF = new RectF(left-(float) this.indicatorWidth / 2.0F,getBounds().top, (float) this.indicatorWidth / 2.0F + left,getBounds().bottom);
            LinearGradient linearGradient=new LinearGradient(left-(float) this.indicatorWidth / 2.0F,getBounds().top,left+(float) this.indicatorWidth / 2.0F,getBounds().bottom, new int[]{ContextCompat.getColor(context, R.color.tab_color_active_orange), ContextCompat.getColor(context, R.color.tab_color_active_red)}, null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient );
            canvas.drawRoundRect(rectF,   radius, radius,paint);
        }

    }
    /**
     * Rounds to the nearest pixel: 14 dp at density 2.75 is 38.5 plus 0.5, truncated to 39.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }
    /**
     * Alpha and colour filter requests are ignored and leave the paint unchanged.
     */
    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    /**
     * 0 is PixelFormat.UNKNOWN.
     */
    @Override
    public int getOpacity() {
        return 0;
    }
}

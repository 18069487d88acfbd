/*
 * Draws a cover bitmap as a disc, a full ring around it, and over that ring an arc whose sweep and
 * colour the setters change. Each setter stores its value and calls postInvalidate, so the next
 * onDraw on the UI thread reads the latest bitmap, sweep and paint colour.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

/**
 * Round audio cover with a progress ring around it; the ring is drawn in the brand colour while
 * playing and grey while paused. The setters may be called from a worker thread.
 */
public class CircleProgressImageView extends View {
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final int ringWidth = ScreenUtils.dpToPx(2);
    private final int playColor;
    private final int pauseColor;
    private volatile Bitmap bitmap;
    /** Ring sweep in degrees, 0..360. */
    private volatile float progress;

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playColor = ContextCompat.getColor(context, R.color.brand_color);
        pauseColor = ContextCompat.getColor(context, R.color.component_stroke);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(pauseColor);
        // progressPaint copies the ring's stroke style and width, then gets a round cap so the arc
        // ends are rounded.
        progressPaint.set(ringPaint);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(pauseColor);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setPlay(boolean play) {
        progressPaint.setColor(play ? playColor : pauseColor);
        postInvalidate();
    }

    public void setProgress(float degrees) {
        progress = degrees;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the top-left square of side min(width, height) is used. The ring is inset by half
        // its stroke so the stroke lies fully inside that square.
        float size = Math.min(getWidth(), getHeight());
        float half = ringWidth / 2f;
        ring.set(half, half, size - half, size - half);
        Bitmap cover = bitmap;
        if (cover != null) {
            BitmapShader shader = new BitmapShader(cover, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float inner = size - 2 * ringWidth;
            // Scaling the cover's shorter side to the inner diameter fills the disc. With size 100
            // and ringWidth 4, inner is 92; a 200x300 cover gets scale 0.46 and becomes 92x138
            // placed at (4,4), which covers the disc spanning 4..96.
            float scale = inner / Math.min(cover.getWidth(), cover.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(ringWidth, ringWidth);
            shader.setLocalMatrix(matrix);
            coverPaint.setShader(shader);
            canvas.drawCircle(size / 2, size / 2, inner / 2, coverPaint);
        }
        canvas.drawOval(ring, ringPaint);
        // The arc starts at -90 degrees (the top) and runs clockwise by progress degrees; 360
        // closes the ring.
        canvas.drawArc(ring, -90, progress, false, progressPaint);
    }
}

/*
 * Draws a small rounded thumb in the brand colour that slides horizontally along the view's
 * vertical centre. onDraw places the thumb at the left end on the first draw and sets
 * initialState; setProgress then moves it to a fraction of the width, clamped so it stays inside
 * the view, and redraws. setProgress reads currentPoint.y, so call it only once initialState is
 * true.
 */
package com.taldelia.shihuatong.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.taldelia.baselib.device.ScreenUtils
import com.taldelia.shihuatong.R

class ChannelScrollBar @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attr, defStyleAttr) {
    private val thumbWidth = ScreenUtils.dpToPx(10f).toFloat()
    private val thumbHeight = ScreenUtils.dpToPx(4f).toFloat()
    private val cornerRadius = ScreenUtils.dpToPx(10f).toFloat()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.brand_color)
    }

    var initialState = false
        private set // 当 view 绘制完成后变为 true
    private lateinit var currentPoint: Point //当前缩略块位置
    private var startOffset = 0f //左侧偏移量


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height / 2 // view 高度的一半，对齐 y 轴
        if (!this::currentPoint.isInitialized) {
            // Set once, on the first draw when height is known; later draws keep the position
            // setProgress gave.
            currentPoint = Point((startOffset + thumbWidth / 2).toInt(), height)
        }
        canvas.drawRoundRect(
            RectF(
                currentPoint.x - thumbWidth / 2,
                currentPoint.y - thumbHeight / 2,
                currentPoint.x + thumbWidth / 2,
                currentPoint.y + thumbHeight / 2,
            ),
            cornerRadius, cornerRadius, paint
        )
        // Read-only outside, so callers can tell when setProgress may be used.
        initialState = true
    }

    /**
     * 设置进度[0 - 1]
     */
    fun setProgress(progress: Float) {
        // Example: width 300 and a 30px thumb: progress 0 gives x 0, raised to min 15; progress 1
        // gives 300, lowered to max 285.
        var x = (width * progress).toInt()
        // 确定边界
        val min = (thumbWidth / 2).toInt() + startOffset.toInt()
        val max = width - (thumbWidth / 2).toInt() - startOffset.toInt()
        if (x < min) x = min
        else if (x > max) x = max
        currentPoint = Point(x, currentPoint.y)
        invalidate()
    }
}

/*
 * Draws a horizontal percentage bar: a full-width rounded track with a rounded filled bar on top
 * whose width follows a percentage clamped to 0..100. setPercent sets both colours from resource
 * ids and the value, then asks for a redraw; onDraw recalculates the shapes from the current size
 * on each pass.
 */
package com.valvilio.shopping.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout

class CustomPercentBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val trackPaint = Paint()
    private val barPaint = Paint()
    private val trackRect: RectF = RectF(0f, 0f, 0f, 0f)
    private val barRect: RectF = RectF(0f, 0f, 0f, 0f)
    private val markerRect: RectF = RectF(0f, 0f, 0f, 0f)
    private val density: Float

    /**
     * Always kept within 0..100 by setPercent.
     */
    private var percent = 50

    init {
        // A non-null, fully transparent background lets this layout run onDraw without showing any
        // colour.
        setBackgroundColor(Color.argb(0, 0, 0, 0))
        density = resources.displayMetrics.density
        trackPaint.apply {
            style = Paint.Style.FILL
            strokeWidth = density * 1
            color = Color.GRAY
            isAntiAlias = true
        }
        barPaint.apply {
            style = Paint.Style.FILL
            color = Color.BLACK
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        trackRect.right = width.toFloat()
        trackRect.bottom = height.toFloat()
        // Corners have a 14 dp radius, scaled by the screen density.
        canvas.drawRoundRect(trackRect, density * 14f, density * 14f, trackPaint)

        // For example, a width of 300 px at 40 percent gives a bar 120 px wide; the left edge
        // stays at 0.
        barRect.right = width.toFloat() * percent / 100
        barRect.bottom = height.toFloat()
        canvas.drawRoundRect(barRect, density * 14f, density * 14f, barPaint)

        if (percent in 3..3) {
            markerRect.right = barRect.right
            markerRect.left = barRect.right - density * 14f
            markerRect.bottom = height.toFloat()
            canvas.drawRect(markerRect, barPaint)
        }
    }

    fun setBorderColor(color: Int) {
        // A later setPercent call overwrites this colour with its background colour.
        trackPaint.color = color
        invalidate()
    }

    fun setPercent(percentBarData: CustomPercentBarData) {
        val percent = percentBarData.percent

        // Both values are colour resource ids and are resolved here, so an invalid id throws
        // before anything is changed.
        val color = context.getColor(percentBarData.color)
        val background = context.getColor(percentBarData.background)

        barPaint.color = color
        trackPaint.color = background

        // For example, 130 becomes 100 and -5 becomes 0.
        this.percent = when {
            (percent < 0) -> {
                0
            }
            (percent > 100) -> {
                100
            }
            else -> {
                percent
            }
        }

        // This logs the requested value before clamping, because the local percent shadows the
        // field.
        Log.i(TAG, "setPercent: percent = $percent, color = $color, background = $background")

        invalidate()
    }

    companion object {
        private const val TAG = "CustomPercentBar"
    }
}

/*
 * Draws a loading indicator of eight pink wedges whose opacity rises from one wedge to the next,
 * with a white disc over their centres so only a thin segmented ring shows. Callers set alpha,
 * rotation and offsetRotation, then call draw with the bounds on each frame.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

import androidx.core.content.ContextCompat

import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils

class RenderableRing(context: Context) : Renderable {
    private val fillPaint = Paint()
    private val centerPaint = Paint()
    /**
     * This count must match alphaSteps, because draw reads alphaSteps once for each of the
     * tickCount wedges, and fewer entries would throw.
     */
    private val tickCount = 8f
    private val alphaSteps =
        floatArrayOf(0.08f, 0.15f, 0.25f, 0.40f, 0.55f, 0.70f, 0.85f, 1f)
    /**
     * The white disc is shrunk by this amount on every side, so the visible ring is innerInset
     * wide.
     */
    private val innerInset = GMUtils.dpToPx(1.8f, context)
    /**
     * Degrees: half of it is added to each wedge's start angle and half is cut from its sweep.
     */
    private val gap = 6f
    var circleMargin = GMUtils.dpToPx(5f, context)
    override var alpha: Int = 0
    var rotation: Float = 0.toFloat()
    var offsetRotation: Float = 0.toFloat()

    init {
        fillPaint.strokeCap = Paint.Cap.SQUARE
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        fillPaint.color = ContextCompat.getColor(context, R.color.rakuten_pink)

        centerPaint.color = Color.WHITE
        centerPaint.isAntiAlias = true
    }

    /**
     * Draws the wedges with rising alpha, rotated in whole steps, then covers the middle with a filled circle.
     */
    fun draw(canvas: Canvas, bounds: Rect) {
        canvas.save()

        val stepAngle = 360 / tickCount
        // With 45° steps, a total of 100° gives 2.22, which rounds to 2, so the ring turns by 90°
        // and moves in whole wedge jumps rather than smoothly.
        val stepCount = Math.round((rotation + offsetRotation) / stepAngle)
        canvas.rotate(stepAngle * stepCount, bounds.exactCenterX(), bounds.exactCenterY())

        fillPaint.alpha = alpha
        for (i in 0 until tickCount.toInt()) {
            // With alpha 200, wedge 0 gets 16 and wedge 7 gets 200, which gives a fading tail.
            fillPaint.alpha = (alphaSteps[i] * alpha).toInt()
            // Wedge i runs from i·45+3° to i·45+45°, which leaves 3° before the next wedge, and
            // useCenter makes it a pie slice.
            canvas.drawArc(
                RectF(
                    bounds.left + circleMargin, bounds.top + circleMargin,
                    bounds.right - circleMargin, bounds.bottom - circleMargin
                ),
                i * 360 / tickCount + gap / 2, 360 / tickCount - gap / 2, true, fillPaint
            )
        }
        // The disc uses centerPaint, which never takes alpha, so it stays opaque over the slice
        // centres.
        canvas.drawArc(
            RectF(
                bounds.left + circleMargin + innerInset,
                bounds.top + circleMargin + innerInset,
                bounds.right - circleMargin - innerInset,
                bounds.bottom - circleMargin - innerInset
            ),
            0f, 360f, true, centerPaint
        )

        // Restoring removes the rotation so that later drawing on the canvas is not turned.
        canvas.restore()
    }
}

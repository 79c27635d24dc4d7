/*
 * Paints a background in three full-width horizontal bands. The top band spans the controller's
 * top inset, the bottom band its bottom inset, and the middle band fills the rest. Insets are read
 * from the shared SystemBarController on each draw, so later draws pick up updated values.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class ColorBarDrawable(
    topColor: Int,
    bottomColor: Int,
    middleColor: Int,
    private val systemBars: SystemBarController
): Drawable() {
    private val topPaint = Paint().also { it.color = topColor }
    private val bottomPaint = Paint().also { it.color = bottomColor }
    private val middlePaint = Paint().also { it.color = middleColor }

    override fun draw(canvas: Canvas) {
        val width = bounds.width()
        val height = bounds.height()
        systemBars.apply {
            // Example: height 2000, top inset 80 and bottom inset 120 give bands from 0 to 80, 80
            // to 1880 and 1880 to 2000.
            canvas.drawRect(0F, 0F, width.toFloat(), topInset.toFloat(), topPaint)
            canvas.drawRect(0F, topInset.toFloat(), width.toFloat(), (height - bottomInset).toFloat(), middlePaint)
            canvas.drawRect(0F, (height - bottomInset).toFloat(), width.toFloat(), height.toFloat(), bottomPaint)
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    /**
     * Alpha and the color filter reach only the top and bottom paints; the middle band keeps its
     * own.
     */
    override fun setAlpha(alpha: Int) {
        topPaint.alpha = alpha
        bottomPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        topPaint.colorFilter = colorFilter
        bottomPaint.colorFilter = colorFilter
    }
}

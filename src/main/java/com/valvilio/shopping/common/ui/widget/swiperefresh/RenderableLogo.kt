/*
 * Draws an optional bitmap centered in the given bounds, using the stored alpha; a null bitmap
 * draws nothing.
 */
package com.valvilio.shopping.common.ui.widget.swiperefresh

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.valvilio.shopping.common.GMUtils

class RenderableLogo(context: Context, internal var bitmap: Bitmap?) : Renderable {

    private val paint = Paint()
    override var alpha: Int = 0
    private val dp = GMUtils.dpToPx(9f, context).toInt()

    fun draw(canvas: Canvas, bounds: Rect) {
        val logoSource = bitmap
        if (logoSource != null) {
            paint.alpha = alpha

            // The target is inset by dp on every side and stretched without keeping aspect: bounds
            // 100 wide with dp 27 give dx 23, a 46-wide target.
            val dx = bounds.width() / 2 - dp
            val dy = bounds.height() / 2 - dp

            canvas.drawBitmap(
                logoSource,
                Rect(0, 0, logoSource.width, logoSource.height),
                Rect(
                    bounds.centerX() - dx, bounds.centerY() - dy,
                    bounds.centerX() + dx, bounds.centerY() + dy
                ),
                paint
            )
        }
    }
}

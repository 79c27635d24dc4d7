/*
 * Bundles two paints and mutable drawing state (step, progress, rotation) for a circular loading
 * indicator. The constructor sets up a brand-red, anti-aliased filled paint and a white,
 * anti-aliased dot paint. Stroke width and center radius are converted from dp once, through the
 * given context, while dot size and dot radius stay raw pixel values.
 */
package app.drawing

import android.content.Context
import android.graphics.Color
import android.graphics.Paint

import androidx.core.content.ContextCompat.getColor

import app.bookmark2.AppHelper

import com.valvilio.shopping.R

class LoadingSpinnerPaints(context: Context) {
    val strokePaint: Paint = Paint()
    val dotPaint: Paint = Paint()
    var step = 0
    var progress = 0f
    var rotation: Float = 0.0f
    val dotSize = 8f
    /**
     * Eight ascending fractions ending at 1f.
     */
    val stops = floatArrayOf(0.08f, 0.15f, 0.25f, 0.4f, 0.55f, 0.7f, 0.85f, 1f)
    val strokeWidth = AppHelper.dpToPx(1.8f, context)
    val dotRadius = 6f
    val centerRadius = AppHelper.dpToPx(5f, context)
    init {
        strokePaint.strokeCap = Paint.Cap.SQUARE
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.FILL
        strokePaint.color = getColor(context, R.color.brandRed)

        dotPaint.color = Color.WHITE
        dotPaint.isAntiAlias = true
    }
}

/*
 * Keeps a pinch-zoom factor for a FrameLayout. The init block wires a ScaleGestureDetector, with
 * this layout as its listener, into a ScaleTouchListener, which is set as the touch listener.
 * onScale then multiplies each step into the public scale and clamps it to the range 1 to 10.
 */
package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import scale.ScaleMode
import scale.ScaleTouchListener
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class ScaleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs, DEFAULT), ScaleGestureDetector.OnScaleGestureListener {
    var scale = 1f
    private var pivotX = 0f
    private var pivotY = 0f
    private var focusX = 0f
    private var focusY = 0f
    private var startX = 0f
    private var startY = 0f

    private var scaleMode = ScaleMode.NONE
    private var lastScaleFactor = 0f

    init {
        val scaleGestureDetector = ScaleGestureDetector(context, this)
        val mTransformListener = ScaleTouchListener(this, scaleGestureDetector)

        setOnTouchListener(mTransformListener)
    }

    private fun getFirstChild(): View {
        return super.getChildAt(0)
    }


    override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
        val scaleFactor = scaleGestureDetector.scaleFactor
        Log.i("ScaleLayout", "onScale" + scaleFactor)
        // The accumulated scale is kept between 1x and 10x
        if (lastScaleFactor == 0F || lastScaleFactor.sign == scaleFactor.sign) {
            scale *= scaleFactor
            // Example: 9 × 1.5 = 13.5 is clamped to 10, and 1 × 0.8 stays at 1.
            scale = max(1f, min(scale, 10.0f))
            lastScaleFactor = scaleFactor
        } else {
            // A factor whose sign differs from the previous one is not applied; resetting to 0
            // lets the next event apply again.
            lastScaleFactor = 0F
        }
        // Returning true makes the detector measure the next factor from this event, so
        // multiplying the factors accumulates the whole gesture.
        return true
    }

    override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
        Log.i("ScaleLayout", "onScaleBegin")
        // Returning true keeps the detector delivering onScale for this gesture.
        return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {
        Log.i("ScaleLayout", "onScaleEnd")
    }

    companion object {
        private const val DEFAULT = 0
    }
}

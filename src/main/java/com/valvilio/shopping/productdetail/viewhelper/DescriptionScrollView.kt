package com.valvilio.shopping.productdetail.viewhelper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class DescriptionScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ScrollView(context, attrs, 0) {
    // Neither intercepts nor handles touch events, so nested views receive them
    // and this view never scrolls by touch.
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}

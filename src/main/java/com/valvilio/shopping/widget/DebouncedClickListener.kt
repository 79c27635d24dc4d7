/*
 * Forwards a click to onClick only when more than 1000 ms of uptime have passed since the last
 * forwarded click, dropping quicker repeats.
 */
package com.valvilio.shopping.widget

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(
    private val onClick: (View?) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = -1

    final override fun onClick(view: View?) {
        val now: Long = SystemClock.uptimeMillis()
        if (now - lastClickTime > 1000) {
            lastClickTime = now
            onClick.invoke(view)
        }
    }
}

package com.valvilio.shopping.common.ui.widget.swiperefresh

import android.content.Context
import android.util.AttributeSet

/**
 * A swipe-refresh layout whose pull starts a refresh only while its condition holds, e.g. while
 * the list inside is at its top.
 */
class ConditionSwipeRefreshLayout(context: Context, attrs: AttributeSet?) :
        RakutenSwipeRefreshLayout(context, attrs) {

    var canRefresh: Boolean = true

    var conditionEnabled: Boolean
        get() = canRefresh
        set(value) {
            canRefresh = value
        }

    override fun setRefreshEnabled(enabled: Boolean) {
        super.setRefreshEnabled(enabled)
        canRefresh = enabled
    }

    // A closed condition counts as content that can still scroll up, so no pull begins.
    override fun canChildScrollUp(): Boolean = !canRefresh || super.canChildScrollUp()
}

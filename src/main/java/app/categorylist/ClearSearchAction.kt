package app.categorylist

import app.tracking.AnalyticsTracker2

/**
 * Runs after the clear button has put the screen's selection back; only the tap is tracked, like
 * the apply button's (ApplyButtonListener).
 */
class ClearSearchAction : () -> Unit {
    override fun invoke() = AnalyticsTracker2.trackEvent("category-list:clear-button.tap")
}

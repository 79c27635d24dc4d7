/*
 * Click handler for the shop top's chat icon: each call records the tap with both analytics
 * trackers, then hands the view model and the given context to the shared product click listener.
 */
package shop.ui

import android.content.Context
import android.view.View
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import shop.top.ShopTopViewModel
import webview.urlloading.ProductClickListener

class ChatIconAction(
    private val viewModel: ShopTopViewModel,
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        val view = View(context)
        AnalyticsTracker.trackAction("app-shoptop:chaticon")
        AnalyticsTracker2.logEventWithParams(
            "shop_chat",
            null
        )
        ProductClickListener.instance.handle(viewModel, view.context)
    }

}

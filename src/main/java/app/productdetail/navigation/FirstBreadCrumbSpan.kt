/*
 * A clickable span for the leading shop breadcrumb. It draws without an underline. On tap it logs
 * a bread_crumb_1st analytics event, then opens the shop-wide search results.
 */
package app.productdetail.navigation

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.R

internal class FirstBreadCrumbSpan(
    private val context: Context,
    private val shopItem: ShopItemUIModel,
    private val shopUrl: String
) : ClickableSpan() {

    override fun onClick(view: View) {
        AnalyticsTracker.logEvent(
            "bread_crumb",
            mapOf(
                "category" to context.getString(R.string.product_detail_bread_crumb_shop_title),
                AnalyticsTracker.clickParam("bread_crumb_1st")
            )
        )
        // The null category leaves the search unscoped, unlike the category crumbs that follow.
        context.startActivity(createSearchResultIntent(context, null, shopItem, shopUrl))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

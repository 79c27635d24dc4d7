/*
 * A clickable span for a category breadcrumb. It draws without an underline. On tap it logs a
 * bread_crumb analytics event with the crumb's position, then opens the shop's search results
 * scoped to its category.
 */
package app.productdetail.navigation

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import app.tracking.AnalyticsTracker
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.ShopCategoryList

internal class CategoryBreadCrumbSpan(
    private val context: Context,
    private val categoryIndex: Int,
    private val category: ShopCategoryList,
    private val shopItem: ShopItemUIModel,
    private val shopUrl: String
) : ClickableSpan() {

    override fun onClick(view: View) {
        // The offset of 2 counts from 1 and leaves position 1 to the shop crumb, so the category
        // at index 0 is logged as position 2.
        val pagePosition = categoryIndex + 2
        AnalyticsTracker.logEvent(
            "bread_crumb",
            mapOf(
                "category" to context.getString(R.string.product_detail_bread_crumb_shop_title),
                AnalyticsTracker.clickParam("bread_crumb_" + pagePosition + "st")
            )
        )
        context.startActivity(createSearchResultIntent(context, category, shopItem, shopUrl))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}

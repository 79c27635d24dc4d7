/*
 * Opens the review list screen for the current item when invoked as a no-argument click callback,
 * logging an "item_review" tracking event first. The shop, merchant and item identifiers and the
 * shop URL are read from the view model at click time, so the screen gets whatever values the view
 * model holds at that moment.
 */
package com.valvilio.shopping.productdetail

import android.content.Context
import android.content.Intent
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import com.valvilio.shopping.common.tracking.GATrackingService
import com.valvilio.shopping.review.ReviewListActivity

class ReviewLinkClick(
    private val productDetailViewModel: ProductDetailViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        GATrackingService.setTrackEvent("item_review")
        val intent = Intent(context, ReviewListActivity::class.java)
        intent.putExtra("shop_id", productDetailViewModel.shopId)
        intent.putExtra("merchant_id", productDetailViewModel.merchantId)
        intent.putExtra("item_id", productDetailViewModel.itemId)
        // If itemResult holds no value, the safe call yields null and the base_sku extra is null.
        intent.putExtra(
            "base_sku",
            productDetailViewModel.itemResult.value?.baseSku
        )
        intent.putExtra(
            "shop_url",
            productDetailViewModel.shopUrl
        )
        intent.putExtra("review_type", ReviewListRequest.ReviewType.ITEM)
        context.startActivity(intent)
    }
}

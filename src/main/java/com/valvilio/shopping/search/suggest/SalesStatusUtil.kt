package com.valvilio.shopping.search.suggest

import android.content.Context
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.search.SalesStatus
import java.util.Date
import jp.co.valvilio.api.globalmall.model.search.SearchDocs
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/**
 * Given a product's [SearchDocs], returns a [ProductAvailabilityUtil.ProductStatus] determined
 * by its live start time and live end time.
 */
fun getProductStatus(docs: SearchDocs?): ProductAvailabilityUtil.ProductStatus {
    var liveStartTime: Date? = null
    var liveEndTime: Date? = null

    // Both dates must be present; if either is missing, both stay null and ProductAvailabilityUtil
    // decides on nulls alone.
    if (docs?.liveStartDate != null && docs.liveEndDate != null) {
        liveStartTime = docs.liveStartDate
        liveEndTime = docs.liveEndDate
    }

    // Evaluated against the device clock at call time, so the same docs can give a different
    // status later.
    val currentTime = Date()
    return ProductAvailabilityUtil.getProductStatus(
        liveStartTime,
        liveEndTime,
        currentTime
    )
}

/**
 * Given a [SearchDocs], returns a [SalesStatus] based on the product's current status.
 *
 * [SalesStatus.UNAVAILABLE] is returned if the product is unavailable.
 *
 * [SalesStatus.SOLD_OUT] is returned if the item is sold out while available.
 *
 * [SalesStatus.BOGO] is returned if the item has a BOGO promotion.
 *
 * [SalesStatus.ON_SALE] is returned if the item is on sale.
 *
 * [SalesStatus.NONE] is returned if none of the above are true, or [docs] is null.
 */
fun getSalesStatus(docs: SearchDocs?): SalesStatus {
    var recommendation = SalesStatus.NONE
    if (docs != null) {
        val productStatus = getProductStatus(docs)
        // The first match wins, so one status is returned in priority order: UNAVAILABLE,
        // SOLD_OUT, BOGO, ON_SALE. For example, a sold-out item on sale gives SOLD_OUT.
        when {
            ProductAvailabilityUtil.isUnavailable(productStatus) -> recommendation = SalesStatus.UNAVAILABLE
            // Sold out counts only while the item is live; an unavailable item already matched
            // above.
            docs.isSoldOut() && ProductAvailabilityUtil.isAvailable(productStatus) -> recommendation =
                SalesStatus.SOLD_OUT
            docs.isBogo() -> recommendation = SalesStatus.BOGO
            docs.isOnSale() -> recommendation = SalesStatus.ON_SALE
        }
    }
    return recommendation
}

/**
 * Returns a list of [SalesStatus] applicable for the given [SearchDocs].
 */
fun getSalesStatuses(docs: SearchDocs?): List<SalesStatus> {
    // Null docs give a single NONE entry, while non-null docs with no flags give an empty list.
    if (docs == null) return listOf(SalesStatus.NONE)

    val items = mutableListOf<SalesStatus>()
    val productStatus = getProductStatus(docs)

    // Unlike getSalesStatus, every matching status is added, in this fixed order, so a BOGO item
    // on sale yields both BOGO and ON_SALE.
    if (ProductAvailabilityUtil.isUnavailable(productStatus)) {
        items.add(SalesStatus.UNAVAILABLE)
    }

    if (docs.isSoldOut() && ProductAvailabilityUtil.isAvailable(productStatus)) {
        items.add(SalesStatus.SOLD_OUT)
    }

    if (docs.isBogo()) {
        items.add(SalesStatus.BOGO);
    }

    if (docs.isOnSale()) {
        items.add(SalesStatus.ON_SALE);
    }

    if (docs.hasPointPromotion()) {
        items.add(SalesStatus.POINT);
    }

    // Free shipping applies only to TWSearchDocs, whose flag is compared as the string "1".
    if (docs is TWSearchDocs && docs.getFreeShippingFlag() == "1") {
        items.add(SalesStatus.FREE_SHIPPING);
    }

    return items
}

/**
 * Returns the corresponding error text, or an empty string if no error text can be provided.
 */
fun SalesStatus.getSalesErrorStatusValue(viewContext: Context): String {
    // Only the two error states have text; callers can test for an empty result to hide the label.
    return when (this) {
        SalesStatus.SOLD_OUT -> viewContext.getString(R.string.sold_out_text)
        SalesStatus.UNAVAILABLE -> viewContext.getString(R.string.common_product_unavailable)
        else -> ""
    }
}

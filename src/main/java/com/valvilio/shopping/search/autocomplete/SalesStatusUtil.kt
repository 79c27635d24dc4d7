/*
 * Extension functions that classify a possibly null search document: productStatus gives its
 * availability at the current time from its live dates, and salesStatus turns that availability
 * plus sold-out, bundle and discount checks into one SalesStatus.
 */
package com.valvilio.shopping.search.autocomplete

import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.search.SalesStatus
import java.util.Date
import jp.co.valvilio.api.globalmall.model.search.SearchDocs

/**
 * If either live date is missing, both are passed as null.
 */
fun SearchDocs?.productStatus() =
    if (this?.liveStartDate != null && this.liveEndDate != null) ProductAvailabilityUtil.getProductStatus(this.liveStartDate, this.liveEndDate, Date())
    else ProductAvailabilityUtil.getProductStatus(null, null, Date())

fun SearchDocs?.salesStatus(): SalesStatus {
    var status = SalesStatus.NONE
    if (this == null) return status

    val productStatus = productStatus()
    // Branches are tested in order, so UNAVAILABLE outranks everything, SOLD_OUT (only when
    // available) outranks BOGO and ON_SALE, and with no match the status stays NONE.
    when {
        ProductAvailabilityUtil.isUnavailable(productStatus) -> status = SalesStatus.UNAVAILABLE
        isSoldOut() && ProductAvailabilityUtil.isAvailable(productStatus) -> status = SalesStatus.SOLD_OUT
        isBundleActive() -> status = SalesStatus.BOGO
        isDiscountActive() -> status = SalesStatus.ON_SALE
    }
    return status
}

/*
 * Maps a search document to a display sales status based on its sale period, stock and discount
 * tag.
 */
package app.search.autocomplete

import app.bookmark2.DateHelper
import app.bookmark2.SaleStatus
import app.search.model.SearchDoc
import com.valvilio.shopping.search.SalesStatus
import java.util.Date

object SaleStatusResolver {
    fun resolveSaleStatus(doc: SearchDoc?): SalesStatus {
        if (doc == null) return SalesStatus.NONE

        val saleFrom = doc.saleFrom
        val saleTo = doc.saleTo
        // The sale period is only parsed when both of its bounds are present.
        val saleStart = saleFrom?.takeIf { saleTo != null }?.let { DateHelper.parseDate(it, null) }
        val saleEnd = saleTo?.takeIf { saleFrom != null }?.let { value -> DateHelper.parseDate(value, null) }
        val status = SaleStatus.resolve(saleStart, saleEnd, Date())

        // The checks run in order, so not-for-sale or upcoming wins over sold out, and sold out
        // wins over on sale. A document with stock "0" whose sale has not yet begun therefore
        // reports unavailable, not sold out.
        return when {
            status == SaleStatus.Status2.NOT_FOR_SALE ||
                status == SaleStatus.Status2.UPCOMING ||
                status == SaleStatus.Status2.UPCOMING_WITHIN_DAYS -> SalesStatus.UNAVAILABLE
            doc.stock == "0" && SaleStatus.isInSalePeriod(status) -> SalesStatus.SOLD_OUT
            doc.isSaleActive() && doc.hasTag(SearchDoc.Tag.DISCOUNT) -> SalesStatus.ON_SALE
            else -> SalesStatus.NONE
        }
    }
}

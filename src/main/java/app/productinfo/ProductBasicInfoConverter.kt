package app.productinfo

import app.search.model.SearchDoc
import com.valvilio.shopping.productdetail.BasicProductInfo

/**
 * The product detail screen's "product_basic_info" from a search document; missing fields become
 * empty strings, since BasicProductInfo parcels only real strings.
 */
object ProductBasicInfoConverter {
    fun toProductBasicInfo(doc: SearchDoc): BasicProductInfo =
        BasicProductInfo(doc.itemId.orEmpty(), doc.shopId.orEmpty(), doc.shopName.orEmpty(), doc.baseSku.orEmpty(), doc.shopUrl.orEmpty())
}

package com.valvilio.shopping.common.productlisting

import com.valvilio.shopping.common.model.ProductCardInfo
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/**
 * One product of a listing; [productInfo] is its card data when the listing shows cards.
 */
abstract class Product(open val productInfo: ProductCardInfo? = null)

/**
 * The search document behind this product, or null for a product that has none.
 */
fun Product.searchDocsOf(): TWSearchDocs? = when (this) {
    is CompositeProduct -> searchDocs
    is ShopCampaignProduct -> searchDocs
    else -> null
}

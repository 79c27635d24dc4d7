package com.valvilio.shopping.common.productlisting

import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

/**
 * One product of a listing.
 */
abstract class Product

/**
 * The search document behind this product, or null for a product that has none.
 */
fun Product.searchDocsOf(): TWSearchDocs? = when (this) {
    is CompositeProduct -> searchDocs
    is ShopCampaignProduct -> searchDocs
    else -> null
}

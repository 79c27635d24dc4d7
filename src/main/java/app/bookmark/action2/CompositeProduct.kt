/*
 * Pairs a search doc with an untyped payload; card info comes from the doc, price range not
 * force-hidden.
 */
package app.bookmark.action2

import app.product.model.toProductCardInfo
import app.search.model.SearchDoc

data class CompositeProduct(
    val searchDocs: SearchDoc,
    val compositeProduct: Any?
) : ProductInfoHolder(searchDocs.toProductCardInfo(forceHidePriceRange = false))

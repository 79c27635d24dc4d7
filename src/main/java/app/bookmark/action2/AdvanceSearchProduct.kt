/*
 * Wraps a product card info, handing it to ProductInfoHolder unchanged.
 */
package app.bookmark.action2

import app.product.model.ProductCardInfo

data class AdvanceSearchProduct(
    override val productInfo: ProductCardInfo,
) : ProductInfoHolder(productInfo)

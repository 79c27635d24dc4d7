/*
 * Base for holders of one product card's info, which subclasses may override.
 */
package app.bookmark.action2

import app.product.model.ProductCardInfo

abstract class ProductInfoHolder(open val productInfo: ProductCardInfo)

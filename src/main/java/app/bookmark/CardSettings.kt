/*
 * Flags for showing the shop name and product action, each with an optional callback.
 */
package app.bookmark

import app.product.model.ProductCardInfo

class CardSettings(
    val showShopName: Boolean,
    val onShopNameClick: ((String) -> Unit)? = null,
    val showProductAction: Boolean = false,
    val onProductAction: ((ProductCardInfo) -> Unit)? = null
)

/*
 * Optional test tags for one product block: its section, title, see-all button and product cards.
 */
package shop.ui

import app.bookmark.ProductCardTestTags

data class ShopTopProductSectionTestTags(
    val section: String? = null,
    val titleLabel: String? = null,
    val viewAllButton: String? = null,
    val productCard: ProductCardTestTags? = null,
)

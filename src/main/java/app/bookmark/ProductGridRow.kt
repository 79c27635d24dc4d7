/*
 * Pairs a row key with the product holders filling one grid row.
 */
package app.bookmark

import app.bookmark.action2.ProductInfoHolder

data class ProductGridRow<T : ProductInfoHolder>(
    val key: String,
    val items: List<T>
)

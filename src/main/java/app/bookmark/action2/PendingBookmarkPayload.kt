/*
 * Carries one item's item, shop and optional base SKU identifiers plus a censored flag.
 */
package app.bookmark.action2

data class PendingBookmarkPayload(
    val itemId: String,
    val shopId: String,
    val shopUrl: String,
    val baseSku: String?,
    val isCensored: Boolean,
)

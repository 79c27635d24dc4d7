/*
 * Identifies the product whose variant BookmarkLauncher fetches.
 */
package app.bookmark.action2

data class ProductIdentifier(
    val itemId: String,
    val baseSku: String,
    val shopUrl: String,
)

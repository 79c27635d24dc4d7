/*
 * Pairs an optional bookmark-toggle callback with a required BookmarkBehavior.
 */
package app.bookmark

import app.product.model.ProductCardInfo

class BookmarkHandler(
    val onBookmarkToggled: ((ProductCardInfo) -> Unit)?,
    val bookmarkBehavior: BookmarkBehavior
)

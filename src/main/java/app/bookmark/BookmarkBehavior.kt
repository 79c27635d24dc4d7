/*
 * Holds the bookmark action handler that the card uses, which may be null.
 */
package app.bookmark

import app.bookmark.action2.BookmarkActionHandler

class BookmarkBehavior(
    val model: BookmarkActionHandler?,
)

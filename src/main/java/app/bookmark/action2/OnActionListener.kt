package app.bookmark.action2

/**
 * Single callback for an action without arguments or result.
 */
internal interface OnActionListener {
    fun onAction()
}

/*
 * Declares a single no-argument callback for listeners to implement.
 */
package app.bookmark.action2

interface OnActionListener {
    fun onAction()
}

/*
 * Pairs an item with its index across the whole tracked list.
 */
package app.productdetail.ui

data class VisibleItem<T>(val index: Int, val data: T)

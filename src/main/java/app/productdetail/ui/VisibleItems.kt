/*
 * Groups items under one index; the collector uses the map key instead.
 */
package app.productdetail.ui

data class VisibleItems<T>(val index: Int, val data: List<T>)

package com.valvilio.shopping.search.ui

import com.valvilio.shopping.search.filter.SortType

/**
 * The sort bar's two callbacks: a sort type tapped, and the sort menu opened or closed with the
 * sort type chosen in it.
 */
class SortBarCallbacks(
    val onAction: (SortType) -> Unit,
    val onMenuExpandedChanged: (Boolean, SortType) -> Unit,
)

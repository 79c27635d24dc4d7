/*
 * Bound to one sort type, invoking it calls the callback with false and that sort type.
 */
package com.valvilio.shopping.search.ui

import com.valvilio.shopping.search.filter.SortType

private class CollapseWithSortType(
    private val onChangeExpendedStatus: (Boolean, SortType) -> Unit,
    private val sortType: SortType
) : () -> Unit {
    override fun invoke() {
        onChangeExpendedStatus(false, sortType)
    }
}

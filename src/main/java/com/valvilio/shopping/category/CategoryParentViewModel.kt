/*
 * Sets the width, divider visibility and label for a category header row from its position and the
 * row count. Position 0 is labelled with the all-categories string.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.view.View
import com.valvilio.shopping.R

class CategoryParentViewModel {
    var layoutWidth = 0
    var showDivider: Int = View.GONE
    var categoryName: String? = ""

    fun bind(
        context: Context,
        selected: RakutenCategory,
        position: Int,
        size: Int
    ) {
        layoutWidth = CategoryHeaderViewModel.calculateLayoutWidth(context, position)
        // The divider is hidden only on the last row, for example with size 3 and position 2.
        showDivider = if (size - position > 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        categoryName = when (position) {
            0 -> context.getString(R.string.category_all)
            else -> selected.name
        }
    }
}

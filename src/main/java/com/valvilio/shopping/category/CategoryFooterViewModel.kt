/*
 * Prepares the footer row of a category list: an indent width, a label, an optional item count and
 * a check mark. bind derives every field from the current category, its parent, the selected
 * category and the level.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.view.View
import com.valvilio.shopping.R

class CategoryFooterViewModel {
    var layoutWidth: Int = 0
    var categoryName: String = ""
    var categoryCount: String = ""
    var showCount: Int = View.GONE
    var showCheck : Int = View.GONE

    fun bind(context: Context, currentCategory: RakutenCategory?, selectedCategory: RakutenCategory?, parent: RakutenCategory?,
             categoryCount: CategoryCount, level: Int) {
        // The parent's ID, when present, takes priority over the current category's ID.
        val curCategoryId = parent?.categoryId ?: currentCategory?.categoryId
        val currentIsSelectedCategory = currentCategory?.isRootCategory() ?: false

        layoutWidth = CategoryHeaderViewModel.calculateLayoutWidth(context, level)

        showCheck = if (currentIsSelectedCategory) {
            if (!currentCategory?.name.isNullOrEmpty()) View.VISIBLE else View.GONE
        } else {
            if (selectedCategory?.categoryId == curCategoryId) View.VISIBLE else View.GONE
        }

        categoryName = if (currentIsSelectedCategory) {
            context.getString(R.string.category_select_all)
        } else {
            val rootName = parent?.name ?: currentCategory?.name
            String.format(context.getString(R.string.category_select_all_children), rootName)
        }

        // Counts are read from the map one level above level, so level 2 reads the level-1 map. If
        // the ID is missing, showCount and categoryCount keep whatever values they held before
        // this call.
        curCategoryId?.let { categoryCount.countsForLevel(level - 1)?.let {
            if (it.containsKey(curCategoryId)) {
                this.categoryCount = "(${it[curCategoryId]})"
                showCount = View.VISIBLE
            }
        } }

    }
}

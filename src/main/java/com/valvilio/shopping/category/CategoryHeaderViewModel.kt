/*
 * Supplies the indent width and title for a category list header; a null or root category gets the
 * generic all label.
 */
package com.valvilio.shopping.category

import android.content.Context
import com.valvilio.shopping.R

class CategoryHeaderViewModel {
    var layoutWidth: Int = 0
    var categoryName: String? = ""

    fun bind(context: Context, currentCategory: RakutenCategory?, parent: RakutenCategory?, currentLevel: Int) {
        layoutWidth = calculateLayoutWidth(context, currentLevel)
        categoryName = if (currentCategory?.isRootCategory() == false) {
            parent?.name ?: currentCategory.name
        }
        else {
            context.getString(R.string.category_all)
        }
    }

    companion object {
        fun calculateLayoutWidth(context: Context, level: Int): Int {
            // The width is 8 per level, scaled by screen density and truncated; for example,
            // density 2.0 at level 3 gives 48 pixels.
            return (8 * context.resources.displayMetrics.density * level).toInt()
        }
    }
}

/*
 * Configures the category picker for rankings on the shared mall tree. The selection comes from
 * the intent, adult categories are hidden, the picker stops at two levels and pruning is off.
 * Counts go through SearchCategoryStrategy.getCountFor and node labels are translated for the
 * default locale.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.CategoryNode
import com.valvilio.shopping.category.data.CategoryUiNode
import com.valvilio.shopping.category.data.MallCategory
import java.util.Locale

class RankingCategoryStrategy(intent: Intent) : CategoryStrategy {
    private val selectedRakutenCategory = intent.getParcelableExtra<RakutenCategory>("selected_category")
    /**
     * Stays null until onNodeSelected is called.
     */
    private var selectedCategoryNode: CategoryUiNode? = null
    private var categoryCount: CategoryCount? = null
    override val maxLevelLimit: Int = 2
    override val selectedId: String?
        get() = selectedRakutenCategory?.categoryId
    override val categoryTreeRoot: CategoryNode?
        get() = MallCategoryTree.root
    override val selectedCategory: CategoryUiNode?
        get() = selectedCategoryNode
    override fun getTitle(context: Context): String {
        return ""
    }
    override fun isExcluded(node: CategoryNode): Boolean = MallCategoryTree.isAdultCategory(node.id)

    override fun getItemCount(node: CategoryNode, depth: Int): Int? {
        return SearchCategoryStrategy.getCountFor(categoryCount, depth, node)
    }

    override fun onNodeSelected(node: CategoryUiNode) {
        selectedCategoryNode = node
    }

    override fun getPlaceholderText(context: Context): String {
        return context.getString(R.string.category_text_search)
    }

    override fun getNodeLabel(node: CategoryNode): String {
        // The node must be a MallCategory or the cast throws, and a missing name yields the text
        // "null".
        return (node as MallCategory).name?.getTranslatedValue(Locale.getDefault())
            .toString()
    }

    override fun isPruningEnabled(): Boolean {
        return false
    }

}

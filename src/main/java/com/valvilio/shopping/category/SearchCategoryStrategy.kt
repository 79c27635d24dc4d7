/*
 * Configures the category picker for search results on the shared mall tree, reading the selected
 * category and optional facet fields from the intent. The facet fields are turned into per-level
 * item counts once, at construction. Those counts supply getItemCount, and pruning is turned on
 * only when facets were passed. The companion helpers are shared with the ranking strategy.
 */
package com.valvilio.shopping.category

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.CategoryNode
import com.valvilio.shopping.category.data.CategoryUiNode
import com.valvilio.shopping.category.data.MallCategory
import jp.co.valvilio.api.globalmall.model.search.FacetFields
import java.util.Locale

class SearchCategoryStrategy(intent: Intent) : CategoryStrategy {
    private val selectedRakutenCategory = intent.getParcelableExtra<RakutenCategory>("selected_category")
    /**
     * When no category is selected, the id falls back to "0".
     */
    private val categoryId = selectedRakutenCategory?.categoryId ?: "0"
    private var facetFields = intent.getParcelableExtra<FacetFields>("facet_fields")
    private var selectedCategoryNode: CategoryUiNode? = null
    private var categoryCount: CategoryCount? = createCategoryCount(facetFields)
    override val maxLevelLimit: Int? = null
    override val selectedId: String?
        get() = selectedRakutenCategory?.categoryId
    override val categoryTreeRoot: CategoryNode?
        get() = MallCategoryTree.root as? MallCategory
    override val selectedCategory: CategoryUiNode?
        get() = selectedCategoryNode

    override fun getTitle(context: Context): String {
        val title = context.getString(R.string.category_text)
        return title
    }

    override fun isExcluded(node: CategoryNode): Boolean = MallCategoryTree.isAdultCategory(node.id)

    override fun getItemCount(node: CategoryNode, depth: Int): Int? {
        return getCountFor(categoryCount, depth, node)
    }

    override fun onNodeSelected(node: CategoryUiNode) {
        selectedCategoryNode = node
    }

    override fun getPlaceholderText(context: Context): String {
        return context.getString(R.string.category_autocomplete_hint)
    }

    override fun getNodeLabel(node: CategoryNode): String {
        return (node as MallCategory).name?.getTranslatedValue(Locale.getDefault())
            .toString()
    }

    override fun isPruningEnabled(): Boolean {
        // Pruning is enabled only when facet data came with the intent.
        return facetFields != null
    }

    companion object {
        fun createCategoryCount(facetFields: FacetFields?): CategoryCount? {
            return if (facetFields != null) {
                RakutenCategory.createFacetSource(facetFields)
            } else {
                null
            }
        }

        /**
         * Returns null when there are no counts, when no level exists at depth-1, or when the node
         * id is missing from that level. Depth 1 reads level 0.
         */
        fun getCountFor(categoryCount: CategoryCount?, depth: Int, node: CategoryNode): Int? {
            return if (categoryCount != null) {
                val depthCategory = categoryCount.countCategories(depth-1)
                depthCategory?.get(node.id)
            } else {
                null
            }
        }
    }
}

package app.categorylist

import android.content.Context
import android.content.Intent
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryTreeStrategy
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.category.data.MallCategory
import app.search.model.SearchFacetData
import com.valvilio.shopping.category.data.CategoryNode
import category.tree.CategoryUiNode

/**
 * Single-select mall category strategy used by Search.
 * Works directly with MallCategory nodes from MallCategoryRepository.
 */
class SearchCategoryFilter(intent: Intent) : CategoryTreeStrategy {

    /**
     * A missing extra leaves this null, so getSelectedId returns null and no category starts
     * selected.
     */
    private val selectedCategory: Category? =
        intent.getParcelableExtra("selected_category")

    private val selectedId: String? = selectedCategory?.id

    companion object {
        private const val EXTRA_IS_ADULT_SEARCH_ENABLED = "is_adult_search_enabled"
    }

    /**
     * An explicit intent extra wins even when false; only when the extra is absent does the
     * app-wide flag decide, and an unset flag counts as disabled.
     */
    private val adultSearchEnabled: Boolean =
        if (intent.hasExtra(EXTRA_IS_ADULT_SEARCH_ENABLED)) {
            intent.getBooleanExtra(EXTRA_IS_ADULT_SEARCH_ENABLED, false)
        } else {
            App.isFlagSet
        }

    /** Facet data currently used to show item counts. */
    var facetFields: SearchFacetData? =
        intent.getParcelableExtra("facet_fields")
    /** Caches the per-depth facet count maps. */
    var facetHolder: FacetCache? = facetFields?.let { FacetCache(it) }

    // Node last passed to onNodeBuilt
    private var selectedNode: CategoryUiNode? = null

    /**
     * Rows can expand to show facet counts only when facet data came with the intent.
     */
    override fun isExpandable(): Boolean = facetFields != null

    /** Returns the node set by onNodeBuilt, or null before that. */
    override fun createRootNode(): CategoryUiNode? = selectedNode

    override fun getTitle(context: Context): String =
        context.getString(R.string.category_list_choose_category_title)

    override fun getSelectedId(): String? = selectedId

    /**
     * Return the facet count for the node.
     *
     * @param node the tree node
     * @param depth root = 0; **so facet index = depth - 1**
     */
    override fun getDisplayLevel(node: CategoryNode, depth: Int): Int? {
        // The root sits at depth 0 and has no facet map, so it gives idx -1 and falls to null, as
        // does anything deeper than depth 5.
        val idx = depth - 1 // depth 1 -> facet index 0, depth 2 -> 1, ...

        // Without facet data no node shows a count.
        val merged = facetHolder ?: return null
        val cache = merged.countsByDepth
        val facets = merged.facets

        val perDepth: Map<String, Int>? = when (idx) {
            // getOrPut also stores a null map, so a missing level is looked up once and then stays
            // null in the cache.
            0 -> cache.getOrPut(0) { facets?.categoryId1Map }
            1 -> cache.getOrPut(1) { facets?.categoryId2Map }
            2 -> cache.getOrPut(2) { facets?.categoryId3Map }
            3 -> cache.getOrPut(3) { facets?.categoryId4Map }
            4 -> cache.getOrPut(4) { facets?.categoryId5Map }
            else -> null
        }

        // A category absent from its level's facet map gets null, not zero.
        return perDepth?.get(node.id)
    }

    override fun getNodeName(node: CategoryNode): String {
        // Throws ClassCastException if the tree holds anything but MallCategory.
        val cat = node as MallCategory
        // toString() on a null name gives the text "null" rather than failing.
        return cat.name?.translatedValue.toString()
    }

    override fun isNodeHidden(node: CategoryNode): Boolean {
        // Adult categories are hidden only when adult search is off.
        return !adultSearchEnabled && MallCategoryRepository.isAdultCategory(node.id)
    }

    /**
     * Returns a clone, so changes made while building the tree do not reach the shared repository
     * root. A failed cast gives null.
     */
    override fun getRootCategory(): CategoryNode? =
        MallCategoryRepository.rootCategory?.clone() as? MallCategory

    override fun getMaxDepth(): Int? = null

    override fun getHeaderTitle(context: Context): String =
        context.getString(R.string.category_list_in_this_category_only)

    /**
     * Stores the node that createRootNode later returns.
     */
    override fun onNodeBuilt(node: CategoryUiNode) {
        selectedNode = node
    }
}

/*
 * Holds the mall category tree in a process-wide singleton, along with the ids of categories
 * restricted as adult-only. initCategoryTree wraps the top-level list under a synthetic root with
 * id 0 and rebuilds the adult id list from the configured restriction labels. copyLevels carries
 * deeper levels over to a fresh top-level list. fetchCategoryTree returns the loaded top level or
 * asks the repository for it, and the lookup methods walk the tree from rootCategory to map ids or
 * paths to categories and named parameters.
 */
package com.valvilio.shopping.category

import android.util.Log
import app.categorylist.CategoryRepository
import app.categorylist.ContinuationCallback
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.data.MallCategory
import app.points.DefaultConfig
import kotlinx.coroutines.CoroutineScope
import app.result.ApiResult
import app.result.ApiSuccess
import com.valvilio.shopping.shop.search.model.CategoryTree
import kotlin.collections.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object MallCategoryRepository : CategoryTree<MallCategory>() {

    var adultCategoryIds: List<String> = ArrayList()

    /**
     * Adds the ids of every descendant of node, but not node itself, recursing depth first.
     */
    private fun collectAdultIds(node: MallCategory, acc: HashSet<String>) {
        for (child in node.children) {
            acc.add(child.rakutenCategoryId.toString())
            collectAdultIds(child, acc)
        }
    }

    suspend fun fetchCategoryTree(
        scope: CoroutineScope,
        categoryRepository: CategoryRepository
    ): ApiResult<List<MallCategory>> {
        // The coroutine stays suspended until the continuation is resumed. That happens
        // immediately here when the top level is loaded, and otherwise through the
        // ContinuationCallback given to the repository.
        return suspendCoroutine { continuation ->
            val children = rootCategory?.children
            if (children != null) {
                Log.d(children.javaClass.simpleName, "getCategoryTree: ${children.size}")
                continuation.resume(ApiSuccess(children))
            } else {
                Log.d(MallCategoryRepository::class.java.simpleName, "getCategoryTree: fetching tree...")
                categoryRepository.loadMallCategories(
                    scope = scope,
                    parentId = CategoryJobService.getDefaultCategoryId(),
                    includeAdult = false,
                    listener = ContinuationCallback(continuation)
                )
            }
        }
    }

    fun isAdultCategory(categoryId: String): Boolean =
        adultCategoryIds.contains(categoryId)

    fun getCategoryNameMap(categoryId: String): LinkedHashMap<String, String>? {
        if (!hasRootChildren()) return null

        // When hasRootChildren() is false the result is null. For id "0" the synthetic root is
        // appended after the findPath result.
        val categories = findPath(categoryId).toMutableList()
        if (categoryId == "0") {
            rootCategory?.let { categories.add(it) }
        }
        if (categories.isEmpty()) return null

        val nameMap = LinkedHashMap<String, String>()
        categories.forEachIndexed { index, category ->
            val paramName = when (index) {
                0 -> "item_category"
                in 1..4 -> "item_category${index + 1}"
                else -> ""
            }
            if (category.name?.value != null && paramName.isNotEmpty()) {
                nameMap[paramName] = "${category.name?.value}_${category.rakutenCategoryId}"
            }
        }

        return nameMap
    }

    fun findCategoryByPath(remoteCategoryPath: ArrayList<MallCategory>): MallCategory? {
        var found: MallCategory? = null
        var nodeInSearch = rootCategory

        // Matches each path entry by rakutenCategoryId among the children of the previous match,
        // starting under the root. For path ids 10, 20, 30, where the tree has 10 then 20 but no
        // 30 under 20, the walk stops at 30 and returns the 20 entry from the given path, not the
        // tree node. An empty path, or no match at the first level, returns null.
        for (i in 1..remoteCategoryPath.size) {
            val valueAtIndex = remoteCategoryPath[i - 1]
            val children = nodeInSearch?.children ?: break
            if (children.isEmpty()) break

            var match = false
            for (j in children) {
                if (j.rakutenCategoryId == valueAtIndex.rakutenCategoryId) {
                    match = true
                    nodeInSearch = j
                    found = valueAtIndex
                    break
                }
            }
            if (!match) break
        }

        return found
    }

    override fun setCategoryTree(categoryTree: List<MallCategory>) = initCategoryTree(categoryTree)

    /**
     * New top-level categories keep the children of a loaded category with the same
     * rakutenCategoryId, so a refresh of the top level does not drop the deeper levels.
     */
    fun copyLevels(newRootCategories: List<MallCategory>) {
        // Nothing changes while no tree is loaded. A match shares the old children list object
        // instead of a copy.
        val loaded = rootCategory?.children ?: return
        for (newRootCategory in newRootCategories) {
            loaded.firstOrNull { it.rakutenCategoryId == newRootCategory.rakutenCategoryId }
                ?.let { newRootCategory.children = it.children }
        }
    }

    fun initCategoryTree(mallCategoryTree: List<MallCategory>) {
        rootCategory = MallCategory(
            rakutenCategoryId = 0,
            name = RAMultiLang(null, App.instance.getString(R.string.category_all_product_text), null, null),
            priority = 1,
            children = mallCategoryTree
        )

        val adultIds = HashSet<String>()
        // Only labels typed ADULT_ONLY contribute their ids.
        val labels = DefaultConfig.restriction.labels
        labels?.forEach { label ->
            if (label.type != null && label.type == "ADULT_ONLY") {
                label.rakutenCategoryIds?.let { adultIds.addAll(it) }
            }
        }

        // Every descendant of an adult-only top-level category is adult-only as well
        rootCategory?.children?.forEach { rootChild ->
            if (adultIds.contains(rootChild.rakutenCategoryId.toString())) {
                collectAdultIds(rootChild, adultIds)
            }
        }

        // The list is replaced on every init, so ids from an earlier tree do not remain.
        // isAdultCategory checks it with a linear contains.
        adultCategoryIds = adultIds.toMutableList()
    }
}

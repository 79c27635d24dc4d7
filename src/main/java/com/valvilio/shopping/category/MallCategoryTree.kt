/*
 * Keeps the mall category tree as a single shared instance and answers lookups, analytics names
 * and restriction checks against it. getCategoryTree returns the cached top-level children or
 * fetches them through CategoryListService, and a successful fetch goes through setCategoryTree.
 * setCategoryTree wraps the list in a synthetic root and then rebuilds the adult id list, so adult
 * checks only reflect the most recent tree. mergeCategoryTree swaps in new top-level categories
 * while keeping the child lists already loaded. The lookups return null or empty results until a
 * tree with root children has been set.
 */
package com.valvilio.shopping.category

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.shopping.category.data.MallCategory
import com.valvilio.shopping.common.mall.MallConfig
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.shopping.shop.search.model.CategoryTree
import jp.co.valvilio.api.globalmall.model.GMLabel
import jp.co.valvilio.api.globalmall.model.GMRule
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object MallCategoryTree : CategoryTree<MallCategory>() {

    /**
     * String ids of adult-only categories, rebuilt from scratch by setAdultCategory each time the
     * tree is replaced; isAdultCategory matches against it exactly.
     */
    internal var adultCategoryIds: MutableList<String> = mutableListOf()

    /**
     * Returns null when no tree with children is loaded or when the id resolves to no path.
     */
    fun getItemCategoryNames(categoryId: String): Map<String, String>? {
        if (!hasRootChildren()) {
            return null
        }
        val categories = findPath(categoryId).toMutableList()
        // the root category is added to the path of the top level id
        if (categoryId == "0")
            rootCategory?.let {
                categories.add(it)
            }
        if (categories.isEmpty()) {
            return null
        }
        val map = mutableMapOf<String, String>()
        // Index 0 becomes item_category and indices 1 to 4 become item_category2 to
        // item_category5, so a three-element path gives item_category, item_category2 and
        // item_category3; a sixth or later element gets an empty key and is dropped.
        categories.withIndex().forEach { (index, category) ->
            val key = when (index) {
                0 -> "item_category"
                in 1..4 -> "item_category" + (index + 1)
                else -> ""
            }
            val value = category.name?.value

            // Categories without a name are skipped, and each value has the form
            // name_rakutenCategoryId.
            if (value != null && key.isNotEmpty()) {
                map[key] = "${value}_${category.rakutenCategoryId}"
            }
        }
        return map
    }

    // get categories level 0 to level 3
    suspend fun getCategoryTree(scope: CoroutineScope, categoryService: CategoryListService): ApiResult<List<MallCategory>> =
        suspendCoroutine { continuation ->
            rootCategory?.children?.let {
                // A cached tree answers at once, and the early return keeps the network request
                // from resuming the continuation a second time.
                continuation.resume(ApiSuccess(it))
                return@suspendCoroutine
            }
            categoryService.getCategoryList(
                scope,
                CategoryJobService.DEFAULT_CATEGORY_ID,
                4,
                false,
                object :
                    TaskListener<MallCategoryResult> {
                    override fun onSuccess(data: MallCategoryResult) {
                        // An empty response counts as a failure even with status 200, and the tree
                        // is stored before the caller resumes.
                        if (data.status == 200 && data.response.isNotEmpty()) {
                            val categoryList =
                                CategoryUtil.toMallCategories(data.response).toMutableList()

                            setCategoryTree(categoryList)
                            continuation.resume(ApiSuccess(categoryList))
                        } else {
                            continuation.resume(ApiError(Exception("Category list unavailable, status " + data.status)))
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resume(ApiError(Exception(throwable)))
                    }

                    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                        continuation.resume(ApiError(Exception(httpErrorMessage)))
                    }
                })
        }

    /**
     * Walks down from the root one level per path element, matching by rakutenCategoryId among the
     * local children. It returns the last matched element of the given path, not the local node.
     * With path [A, B, C] where A and B match but C is missing, B is returned; an empty path or an
     * unloaded tree gives null.
     */
    fun findCategoryByPath(remoteCategoryPath: List<MallCategory>): MallCategory? {
        var currentIndex = 1
        var currentCategory: MallCategory? = null
        var currentRoot = rootCategory
        handle@ while (currentIndex <= remoteCategoryPath.size && currentRoot?.children?.isNotEmpty() == true) {
            val targetCategory = remoteCategoryPath[currentIndex - 1]
            for (category in currentRoot.children) {
                if (category.rakutenCategoryId == targetCategory.rakutenCategoryId) {
                    currentCategory = targetCategory
                    currentRoot = category
                    currentIndex++
                    // next level
                    continue@handle
                }
            }
            break
        }
        return currentCategory
    }

    /**
     * Follows only the first child at each level, so a target that sits anywhere else is never
     * reached. With X to Y to leaf Z, target Z gives [X, Y, Z], while an unknown target gives [X,
     * Y] without the leaf.
     */
    fun buildPathToCategory(targetCategoryId: String, category: MallCategory): List<MallCategory> {
        var searchAutoCategory = category
        val path = mutableListOf<MallCategory>()
        while (searchAutoCategory.id != targetCategoryId && searchAutoCategory.hasChildren()) {
            path.add(searchAutoCategory)
            searchAutoCategory = searchAutoCategory.children[0]
        }
        if (searchAutoCategory.id == targetCategoryId) {
            path.add(searchAutoCategory)
        }
        return path
    }

    fun findCategory(categoryId: String): MallCategory? {
        var resultCategory: MallCategory? = null
        if (hasRootChildren()) {
            val categoryPathList = findPath(categoryId)
            if (categoryPathList.isNotEmpty()) {
                // The first element of the path is taken as the category for that id.
                resultCategory = categoryPathList[0]
            }
        }
        return resultCategory
    }

    fun isAdultCategory(categoryId: String): Boolean {
        return adultCategoryIds.contains(categoryId)
    }

    /**
     * The raw id is always checked against the configured restriction for the rule. When the id
     * resolves locally, its rakutenCategoryId is checked as well, and a match on either one
     * restricts the category.
     */
    fun isCategoryRestricted(categoryId: String, rule: GMRule): Boolean {
        val category = findCategory(categoryId)
        val restriction = MallConfig.restriction
        return category?.let {
            return restriction.hasRakutenCategory("" + categoryId, rule) || restriction.hasRakutenCategory("" + it.rakutenCategoryId, rule)
        } ?: return restriction.hasRakutenCategory("" + categoryId, rule)
    }

    /**
     * Each new top-level category takes the children of the existing one with the same
     * rakutenCategoryId, so deeper levels loaded earlier survive a refresh; the list's elements
     * are modified in place.
     */
    fun mergeCategoryTree(newRootCategoryList: List<MallCategory>) {
        rootCategory?.let {
            for (newRootCategory in newRootCategoryList) {
                for (existingCategory in it.children) {
                    if (newRootCategory.rakutenCategoryId == existingCategory.rakutenCategoryId) {
                        newRootCategory.children = existingCategory.children
                        break
                    }
                }
            }
        }
        setCategoryTree(newRootCategoryList.toMutableList())
    }

    fun setAdultCategory() {
        val category = GMLabel.Type.ADULT_ONLY
        adultCategoryIds = mutableListOf()
        var children = listOf<MallCategory>()
        val restriction = MallConfig.restriction
        // Collects every id from labels of the adult-only type.
        restriction.labels.asSequence().forEach {
            if (it.type === category) {
                adultCategoryIds.addAll(it.rakutenCategoryIds)
            }
        }
        // Adds the direct children of matching top-level categories, one level only. An id already
        // present can be added again.
        rootCategory?.children?.let { category ->
            for (i in category.indices) {
                for (j in adultCategoryIds.indices) {
                    if (adultCategoryIds[j] == category[i].rakutenCategoryId.toString()) {
                        children = children + category[i].children
                    }
                }
            }
            if (children.isNotEmpty()) {
                for (childrenAdultCategory in children) {
                    adultCategoryIds.add(childrenAdultCategory.rakutenCategoryId.toString())
                }
            }
        }
    }

    override fun setCategoryTree(mallCategoryTree: List<MallCategory>) {
        val (categoryId, displayName, priority) = RakutenCategory.getRootCategory()
        // Wraps the list in a root built from RakutenCategory.getRootCategory(). A null id or priority
        // throws, and so does a non-numeric one.
        rootCategory = MallCategory(categoryId!!.toInt(), RAMultiLang(null, displayName, null, null), priority!!.toInt(), mallCategoryTree,ArrayList())
        // Adult ids depend on the new root's children, so they are recomputed on every tree
        // replacement.
        setAdultCategory()
    }
}

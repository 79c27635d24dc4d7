/*
 * Makes a second attempt to place a category path that was not found in the current tree. It loads
 * the default category, rebuilds the repository tree from the response, and looks the given path
 * up again. If the path is found, that category is copied into its repository path through
 * CategoryJobService.copyCategory. The caller's Ref receives the lookup result, whether found or
 * null.
 */
package com.valvilio.shopping.category

import kotlinx.coroutines.CoroutineScope
import app.categorylist.CategoryResponseMapper
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.shopping.category.data.MallCategory
import kotlin.jvm.internal.Ref
import app.network.ResultCallback

/**
 * Loads the default category, resolves the category matching the given path and copies its content.
 */
internal fun CategoryResolveLambda(service: CategoryJobService,
                                   categoryRef: Ref.ObjectRef<MallCategory?>,
                                   categoryList: ArrayList<MallCategory>): suspend CoroutineScope.() -> Unit = {
    service.pendingCategories.loadMallCategories(this, CategoryJobService.DEFAULT_CATEGORY_ID, false,
        CategoryResolveCallback(categoryRef, categoryList, service))
}


/**
 * categoryList is the ancestor path collected by CategoryIdSelectionCallback, ordered from the top
 * level downward.
 */
private class CategoryResolveCallback(val categoryRef: Ref.ObjectRef<MallCategory?>,
                                      val categoryList: ArrayList<MallCategory>,
                                      val service: CategoryJobService): ResultCallback<MallCategoryResult> {

    override fun onSuccess(data: MallCategoryResult) {
        if (data.status == 200 && data.response.isNotEmpty()) {
            val mappedResponse = CategoryResponseMapper.toMallCategories(data.response)
            // The tree is rebuilt before the lookup so the path is searched against the categories
            // just loaded.
            MallCategoryRepository.initCategoryTree(mappedResponse.toMutableList())
            // A failed lookup stores null, and nothing is copied. There is no further retry.
            categoryRef.element = MallCategoryRepository.findCategoryByPath(categoryList)
            categoryRef.element?.let {
                //copy from the fetched network results
                CategoryJobService.copyCategory(service, MallCategoryRepository.findPath(it.id), it)
            }
        }
    }

    /**
     * Errors end the attempt quietly and leave categoryRef unchanged.
     */
    override fun onError(throwable: Throwable) {
    }

    override fun onHttpError(errorCode: Int, httpErrorMessage: String) {}
}

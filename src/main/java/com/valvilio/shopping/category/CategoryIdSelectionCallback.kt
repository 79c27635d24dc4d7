/*
 * Handles the result of loading one category by id. For the default id, the mapped response
 * replaces the repository's category tree. For any other id, it walks down the first-child chain
 * of the first mapped category to build a path. It then looks that path up in
 * MallCategoryRepository and either copies the match, reloads the default category, or falls back
 * to CategoryResolveLambda. Both fallbacks block the callback with runBlocking.
 */
package com.valvilio.shopping.category

import kotlinx.coroutines.runBlocking
import app.categorylist.CategoryResponseMapper
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.shopping.category.data.MallCategory
import kotlin.jvm.internal.Ref
import app.network.ResultCallback

internal class CategoryIdSelectionCallback(val categoryId: Int, val service: CategoryJobService):
    ResultCallback<MallCategoryResult> {

    override fun onSuccess(data: MallCategoryResult) {
        // A status other than 200 or an empty response is dropped silently, and no
        // "category_updated" broadcast is sent.
        if (data.status == 200 && data.response.isNotEmpty()) {
            val mappedResponse = CategoryResponseMapper.toMallCategories(data.response)

            if (categoryId == CategoryJobService.DEFAULT_CATEGORY_ID && mappedResponse.isNotEmpty()) {
                //set lite version of mallcategory list as reference
                MallCategoryRepository.initCategoryTree(mappedResponse.toMutableList())
                // let category screen know category have updated
                CategoryJobService.JobEnqueuer.sendStatusBroadcast("category_updated")
            } else if (mappedResponse.isNotEmpty()) {
                // Example: for id 5 and the chain A(1) → B(3) → C(5), the loop adds A and B and
                // stops at C. C is then appended, giving the path [A, B, C]. If a leaf is reached
                // without a match, the leaf is left out.
                var currentCategory: MallCategory = mappedResponse.first()
                val categoriesAsc = ArrayList<MallCategory>()

                //select flattened item in list for matching + adding before it
                val categoryRef: Ref.ObjectRef<MallCategory?> = Ref.ObjectRef()

                // Only the first child at each level is followed. The id is compared as a string.
                while (currentCategory.id != categoryId.toString() && currentCategory.hasChildren()) {
                    categoriesAsc.add(currentCategory)
                    currentCategory = currentCategory.children[0]
                }

                if (currentCategory.id == categoryId.toString()) {
                    categoriesAsc.add(currentCategory)
                }

                // The Ref is shared with CategoryResolveLambda so the second lookup can write its
                // result back into it.
                categoryRef.element = MallCategoryRepository.findCategoryByPath(categoriesAsc)
                categoryRef.element?.let {
                    val currentCategories = MallCategoryRepository.findPath(it.id)

                    if (categoryId == it.rakutenCategoryId) {
                        //copy from the fetched network results
                        CategoryJobService.copyCategory(service, currentCategories, it)
                    } else {
                        // load the default category again before copying
                        runBlocking(block = CategoryFetchAndApplyLambda(service, currentCategories))
                    }
                } ?: runBlocking(block = CategoryResolveLambda(service, categoryRef, categoriesAsc))

                // let category screen know category have updated
                CategoryJobService.JobEnqueuer.sendStatusBroadcast("category_updated")
            }
        }
    }

    /**
     * Network failures and HTTP errors are ignored here, so nothing is broadcast for them.
     */
    override fun onError(throwable: Throwable) {
    }

    override fun onHttpError(errorCode: Int, httpErrorMessage: String) {}
}

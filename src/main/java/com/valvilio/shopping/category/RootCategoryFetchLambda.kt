/*
 * Loads the default category. On a 200 response with content, the mapped categories go to
 * MallCategoryRepository.copyLevels and then to initCategoryTree. A "category_updated" broadcast
 * follows. Empty responses, other statuses and errors leave the repository unchanged and send
 * nothing.
 */
package com.valvilio.shopping.category

import kotlinx.coroutines.CoroutineScope
import app.categorylist.CategoryResponseMapper
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import app.network.ResultCallback

/**
 * Loads the root categories and stores them as the lite category list.
 */
internal fun RootCategoryFetchLambda(service: CategoryJobService): suspend CoroutineScope.() -> Unit = {
    service.pendingCategories.loadMallCategories(this, CategoryJobService.DEFAULT_CATEGORY_ID, false, RootCategoryFetchCallback(service))
}

private class RootCategoryFetchCallback(val service: CategoryJobService): ResultCallback<MallCategoryResult> {
    override fun onSuccess(data: MallCategoryResult) {
        if (data.status == 200 && data.response.isNotEmpty()) {
            val mappedResponse = CategoryResponseMapper.toMallCategories(data.response)

            // initCategoryTree receives a separate mutable copy, so changes it makes to its list
            // do not reach the list given to copyLevels.
            MallCategoryRepository.copyLevels(mappedResponse)
            MallCategoryRepository.initCategoryTree(mappedResponse.toMutableList())
            // let category screen know category have updated
            CategoryJobService.JobEnqueuer.sendStatusBroadcast("category_updated")
        }
    }

    /**
     * Errors are ignored, and the category screen is not notified.
     */
    override fun onError(throwable: Throwable) {}

    override fun onHttpError(errorCode: Int, httpErrorMessage: String) {}
}

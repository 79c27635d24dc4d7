package com.valvilio.shopping.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import app.categorylist.CategoryResponseMapper
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.shopping.category.data.MallCategory
import app.network.ResultCallback

/**
 * Loads the default category and copies its first entry into the given categories.
 */
internal fun CategoryFetchAndApplyLambda(service: CategoryJobService, categories: List<MallCategory>): suspend CoroutineScope.() -> Unit = {
    service.pendingCategories.loadMallCategories(this, CategoryJobService.DEFAULT_CATEGORY_ID, false,
        CategoryFetchAndApplyCallback(service, categories))
}


/**
 * Callback that fills the given categories from the first mapped root entry.
 */
private class CategoryFetchAndApplyCallback(val service: CategoryJobService, val categories: List<MallCategory>): ResultCallback<MallCategoryResult> {

    override fun onSuccess(data: MallCategoryResult) {
        if (data.status == 200 && data.response.isNotEmpty()) {
            // The response was checked as not empty, yet first() still throws if mapping yields an
            // empty list.
            val category = CategoryResponseMapper.toMallCategories(data.response).first()
            //copy from the fetched network results
            CategoryJobService.copyCategory(service, categories, category)
        }
    }

    override fun onError(throwable: Throwable) {
    }

    /**
     * Reports that the category was not found and loads the default category again.
     */
    override fun onHttpError(errorCode: Int, httpErrorMessage: String) {
        // The broadcast goes out before the reload, so listeners hear of the miss even if the
        // reload also fails.
        CategoryJobService.JobEnqueuer.sendStatusBroadcast("category_not_found")

        // The reload uses the default id, so it takes the lite-list branch of
        // CategoryIdSelectionCallback and cannot loop back here.
        runBlocking(block = CategoryFetchByIdLambda(service, CategoryJobService.DEFAULT_CATEGORY_ID))
    }
}

package com.valvilio.shopping.category

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the category with the given id; sub categories are requested for any id other than the default one.
 */
internal fun CategoryFetchByIdLambda(service: CategoryJobService, categoryId: Int): suspend CoroutineScope.() -> Unit = {
    service.pendingCategories.loadMallCategories(this, categoryId, categoryId != CategoryJobService.DEFAULT_CATEGORY_ID, CategoryIdSelectionCallback(categoryId, service))
}

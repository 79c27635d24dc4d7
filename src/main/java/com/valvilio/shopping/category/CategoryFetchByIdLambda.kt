package com.valvilio.shopping.category

import Ye.K_2

/**
 * Loads the category with the given id; sub categories are requested for any id other than the default one.
 */
internal fun CategoryFetchByIdLambda(service: CategoryJobService, categoryId: Int): suspend K_2.() -> Unit = {
    service.pendingCategories.loadMallCategories(this, categoryId, categoryId != CategoryJobService.DEFAULT_CATEGORY_ID, CategoryIdSelectionCallback(categoryId, service))
}

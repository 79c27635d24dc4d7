/*
 * Fetches the category tree with the view model's category service and passes true on ApiSuccess
 * or false on ApiError to the callback.
 */
package app.search.jobs

import app.result.ApiError
import app.result.ApiSuccess
import com.valvilio.shopping.category.MallCategoryRepository
import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryCheckAction(
    val viewModel: SearchResultViewModel,
    val callback: (Boolean) -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        // The callback is invoked on the Main dispatcher for both handled results.
        when (MallCategoryRepository.fetchCategoryTree(scope, viewModel.categoryService)) {
            is ApiSuccess -> withContext(Dispatchers.Main) { callback.invoke(true) }
            is ApiError -> withContext(Dispatchers.Main) { callback.invoke(false) }
        }
    }
}

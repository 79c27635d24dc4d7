/*
 * Runs a product search for each keyword it receives, on the IO dispatcher in the view model's
 * scope, using the sort value read at call time.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.search.filter.SortType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchKeywordListener(
  private val viewModel: ProductSearchViewModel,
  private val sortType: MutableState<SortType>,
) : (String) -> Unit {

  override fun invoke(keyword: String) {
    val sort = sortType.value
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      SearchProductsJob(viewModel, keyword, sort, 0).run(this)
    }
  }
}

/*
 * Sends analytics events for the search box on the chat product-sharing screen. Submitting and
 * changing the query each send an event whose name depends on whether the current results list is
 * non-empty. A query change also runs the search again.
 */
package app.chat.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.search.filter.SortType
import app.tracking.AnalyticsTracker2
import app.ui.SearchCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.TrackingButton

class SearchActionListener(
  private val viewModel: ProductSearchViewModel,
  private val sortType: MutableState<SortType>,
) : SearchCallbacks {

  override fun onSubmit(keyword: String) {
    val productSearchState = viewModel.uiState.value
    val productList = productSearchState?.productList
    // A null uiState or a null list counts as empty, so the no-result event name is used.
    val baseEventName = if (productList?.isNotEmpty() == true) {
      "chat-shareitem-searchresult"
    } else {
      "chat-shareitem-nosearchresult"
    }
    AnalyticsTracker2.track(
      baseEventName,
      TrackingButton.SEARCH_BUTTON,
    )
  }

  override fun onQueryChange(keyword: String) {
    val productSearchState = viewModel.uiState.value
    val productList = productSearchState?.productList
    val baseEventName = if (productList?.isNotEmpty() == true) {
      "chat-shareitem-searchresult"
    } else {
      "chat-shareitem-nosearchresult"
    }
    AnalyticsTracker2.track(
      baseEventName,
      TrackingButton.CLEAR_INPUT_BUTTON,
    )
    val sort = sortType.value
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      // Paired with the clear-input tracking, this searches with an empty keyword rather than the
      // one passed in, using the sort read before launch.
      SearchProductsJob(viewModel, "", sort, 0).run(this)
    }
  }
}

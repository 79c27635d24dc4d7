/*
 * Renders the results header as a lazy-list item that shows the shop name from the fragment's view
 * model. When shopName.d() gives null, nothing is drawn.
 */
package app.search.jobs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compare.ui.ShopName
import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.search.result.SearchResultViewModel

class SearchResultHeaderItem(
    private val fragment: SearchResultFragment
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        (fragment.viewModel as SearchResultViewModel).shopName.d()?.let {
            ShopName(it)
        }
    }
}

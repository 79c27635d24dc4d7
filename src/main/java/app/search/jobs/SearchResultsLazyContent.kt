/*
 * Fills a lazy list scope with the search results: an optional header, one item per product page,
 * then at most one kind of footer. The header appears only when loaded items exist, as a shop
 * header in in-shop search mode, or otherwise as a campaign section when fallback flags are set
 * and a chip style exists. Pages come from pairing each entry of itemGroups with the entry at the
 * same index in itemPages. The footer depends on the loading flag, the item state, hasMorePages
 * and the view model's last-page flag.
 */
package app.search.jobs

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.bookmark.action2.SearchProduct
import app.search3.SearchSuggestion
import app.util.FlagSet
import com.valvilio.shopping.search.result.SearchResultFragment

class SearchResultsLazyContent(
    private val viewModel: SearchResultFragment,
    private val fallbackItems: FlagSet,
    private val itemGroups: List<List<ProductInfo?>>,
    private val showLoadingFooter: Boolean,
    private val items: State<List<SearchProduct>?>,
    private val itemPages: List<List<SearchProduct>>,
    private val itemContent: (Int, List<SearchProduct>, ComposableContent) -> Unit,
    private val onItemSelected: (ComposableContent) -> Unit,
    private val context: Context,
    private val pageSize: Int,
    private val hasMorePages: State<Boolean?>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.run {
            val vm = viewModel.viewModel
            val isInShopSearchPage = vm.searchMode.value is SearchSuggestion.InShopSuggest

            val loadedItems = items.value
            if (!loadedItems.isNullOrEmpty()) {
                if (isInShopSearchPage) {
                    item(content = {
                        SearchResultHeaderItem(viewModel)
                    })
                } else if (!fallbackItems.isEmpty()) {
                    val chipStyle = viewModel.chipStyle
                    // Without a chip style the campaign section is dropped even when fallback
                    // flags are set.
                    if (chipStyle != null) {
                        item(content = { CampaignSectionItem(fallbackItems, chipStyle, viewModel) })
                    }
                }
            }

            // Iterates itemGroups rather than itemPages, so pages past the last group never show,
            // and a group whose page is missing or empty adds no item.
            itemGroups.forEachIndexed { groupIndex, productInfos ->
                val pageItems = itemPages.getOrNull(groupIndex)
                if (!pageItems.isNullOrEmpty()) {
                    // The key joins the group index, the first item id and the last item id with
                    // separators, so the leading index keeps it distinct even when two pages share
                    // edge ids.
                    val groupKey = "$groupIndex:${pageItems.first().productInfo2.itemId}:${pageItems.last().productInfo2.itemId}"
                    item(
                        key = groupKey,
                        content = {
                            ProductListContent(
                                productInfos,
                                pageItems,
                                itemContent,
                                onItemSelected,
                                context,
                                pageSize,
                                groupIndex,
                                viewModel
                            )
                        }
                    )
                }
            }

            // The loading footer excludes both other footers; the load-more divider and the empty
            // panel are only considered when not loading.
            if (showLoadingFooter) {
                item(content = SearchResultsItemLambdas.loadingFooter)
            } else {
                val currentItems = items.value
                // hasMorePages must be exactly true, so a null value hides the divider just like
                // false.
                if (!currentItems.isNullOrEmpty() && hasMorePages.value == true && !vm.isLastPage) {
                    item(content = SearchResultsItemLambdas.loadMoreFooter)
                }
                // A null item list counts as not empty, so the empty panel shows only for a loaded
                // list of zero items.
                val isItemsEmpty = items.value?.isEmpty() ?: false
                if (isItemsEmpty) {
                    item(content = SearchResultsItemLambdas.emptyStateContent)
                }
            }
        }
    }
}

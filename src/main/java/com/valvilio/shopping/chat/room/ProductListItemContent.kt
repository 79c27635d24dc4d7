/*
 * Draws one row of a lazy product list. While no load is in progress, it also passes the row
 * index, the size of productList, diffCount and the view model to BaseListAdapter.bind, together
 * with a handler that sets loading and calls onScrollToEnd. Rows come from items, but the divider
 * check and the size come from productList. Once the handler sets loading to true, later
 * compositions skip the bind until loading is set back to false.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.common.BaseListAdapter

private class ProductListItemContent(
    private val items: List<Product>,
    private val productList: List<Product>,
    private val onProductClick: (Product) -> Unit,
    private val diffCount: Int,
    private val viewModel: ShareProductViewModel,
    private val loading: MutableState<Boolean>,
    private val onScrollToEnd: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val product = items[index]
        // Only the row whose index equals productList.lastIndex has no divider; in a 10-product
        // list, that is row 9.
        SelectableProductItem(
            product = product,
            showDivider = index != productList.lastIndex,
            onSelectProduct = onProductClick
        )
        //Implement scroll to end logic.
        if (!loading.value) {
            BaseListAdapter.bind(
                index,
                productList.size,
                diffCount,
                viewModel,
                remember(index, loading, onScrollToEnd) {
                    // Keyed on index, loading and onScrollToEnd, so each row keeps the same
                    // handler across recompositions.
                    ScrollToEndHandler(index, onScrollToEnd, loading)
                }
            )
        }
    }
}

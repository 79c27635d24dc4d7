/*
 * Fills a Compose lazy list with one ComposeCard per product. Each card also receives the full
 * list, the click handler, the spacing, the search view model, the theme and the action callback.
 * Items are keyed by itemCode so each item keeps its state when the list changes. Lazy lists
 * reject duplicate keys, so itemCodes must be unique.
 */
package app.chat.ui

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.valvilio.shopping.chat.Product

internal class ProductListScope(
    private val products: List<Product>,
    private val onProductClick: (Product) -> Unit,
    private val spacing: Int,
    private val listState: ProductSearchViewModel,
    private val themeConfig: S.w0_2<ComposeTheme>,
    private val onAction: (Any) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        Log.d("Compose", "productList: " + products.size)
        scope.items(products, key = { product -> product.itemCode }) { product ->
            product.ComposeCard(products, onProductClick, spacing, listState, themeConfig, onAction)
        }
    }
}

/*
 * Puts the data-bound price section into a lazy list item through an AndroidView that spans the
 * full width. The view itself comes from PriceViewFactory, which reuses the binding's root instead
 * of inflating a new one.
 */
package app.productdetail.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.databinding.ProductDetailBinding

class PriceSectionItem(
    private val binding: ProductDetailBinding
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // AndroidView calls the factory when it creates its view, which can happen again whenever
        // the item re-enters composition.
        AndroidView(
            factory = PriceViewFactory(binding),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/*
 * Renders the tab content for the latest CompoundMessage in the given state, and nothing while it
 * is null. Reading the state here makes the content recompose whenever the value changes.
 */
package app.productdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.product.image.CompoundMessage

class ProductDetailSheetContent(private val latestItem: MutableState<CompoundMessage?>) {

    @Composable
    operator fun invoke() {
        latestItem.value?.let {
            TabContentLambdas.tabContentItem(it)
        }
    }
}

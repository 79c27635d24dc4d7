/*
 * Stores the tab content composable as one lambda that takes the message to show.
 */
package app.productdetail.ui

import androidx.compose.runtime.Composable
import app.product.image.CompoundMessage

internal object TabContentLambdas {

    val tabContentItem: @Composable (CompoundMessage) -> Unit = { type -> TabContentItem(type) }

}

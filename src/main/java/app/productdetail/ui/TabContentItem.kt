/*
 * Picks the snackbar layout for a message: cart and bookmark messages get the two-part snackbar,
 * centered-text messages the single-row one.
 */
package app.productdetail.ui

import androidx.compose.runtime.Composable
import app.product.image.CompoundMessage
import app.product.image.CompoundMessage.BookmarkCompoundMessage
import app.product.image.CompoundMessage.CartCompoundMessage
import app.product.image.CompoundMessage.CenterTextMessage
import app.ui.showSingleRowSnackBar
import app.ui.showTwoPartSnackBar

@Composable
internal fun TabContentItem(type: CompoundMessage) {
    // A message of any other subtype matches no branch and shows nothing.
    when (type) {
        is CartCompoundMessage -> showTwoPartSnackBar(type)
        is CenterTextMessage -> showSingleRowSnackBar(type)
        is BookmarkCompoundMessage -> showTwoPartSnackBar(type)
    }
}

/*
 * Reacts to a variant selection by refreshing the cart badge count, storing a cart message with an
 * open-cart action in the shared message state, and then launching a snackbar on the given scope.
 * The snackbar is shown with empty text, because the state holder is what the snackbar host reads,
 * so the state is written before the launch.
 */
package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import android.content.Context
import androidx.compose.runtime.MutableState
import app.cart.CartBadge
import app.product.image.CompoundMessage
import app.product.image.CompoundMessage.CartCompoundMessage
import com.valvilio.shopping.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shop.item.SelectedItemVariant

class VariantSelectedHandler(
    private val variantState: MutableState<CompoundMessage?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val loader: SnackbarHostState
) : (SelectedItemVariant) -> Unit {
    override fun invoke(selectedVariant: SelectedItemVariant) {
        CartBadge.fetchCount()

        val message = context.getString(R.string.cart_variant_message)
        val actionLabel = context.getString(R.string.cart_open_action)
        // Tapping the action label opens the cart through OpenCartAction with this handler's
        // context.
        val action = CartCompoundMessage(message = message, actionLabel = actionLabel, action = OpenCartAction(context))
        variantState.value = action
        scope.launch {
            loader.showSnackbar(message = "")
        }
    }
}

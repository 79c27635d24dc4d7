/*
 * Shows the add-to-cart step for a chosen variant in a coroutine on the activity's lifecycle
 * scope, and ties the job's life to the activity. An observer is added so the lifecycle can
 * dispose of the job, and it is removed again when the job completes. If the activity is already
 * destroyed, or the observer cannot be added, the job is cancelled instead.
 */
package app.bookmark.action2

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.payment.ShopItemUiModel
import com.valvilio.rakutenapi.model.cart.CartItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shop.item.SelectedItemVariant

internal class ShowVariantAddToCartLambda : Function6<
        FragmentActivity, ShopItemUiModel, CartItem,
        SelectedItemVariant, (SelectedItemVariant) -> Unit,
        ((Exception) -> Unit)?, Unit> {

    override fun invoke(
        fragmentActivity: FragmentActivity,
        shopItem: ShopItemUiModel,
        cartItem: CartItem,
        selectedVariant: SelectedItemVariant,
        onSuccess: (SelectedItemVariant) -> Unit,
        onError: ((Exception) -> Unit)?
    ) {
        val job = fragmentActivity.lifecycleScope.launch(Dispatchers.Main) {
            with(ProductListingCardActionHelper) { showVariantAddToCart(
                shopItem,
                onError,
                cartItem,
                onSuccess,
                selectedVariant
            ) }
        }

        // An already destroyed activity gets no observer, and the job that was just launched is
        // cancelled.
        if (fragmentActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            job.cancel(null)
        } else {
            val observer = LifecycleDisposeObserver(job, fragmentActivity)
            try {
                fragmentActivity.lifecycle.addObserver(observer)
            } catch (e: IllegalStateException) {
                Log.w("ProductListingCardActionHelper", "Failed to add lifecycle observer: Activity already destroyed", e)
                job.cancel(null)
                return
            }
            // Removes the observer once the job ends for any reason, so the lifecycle stops
            // holding it.
            job.invokeOnCompletion(RemoveObserverHandler(fragmentActivity, observer))
        }
    }
}

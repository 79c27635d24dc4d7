/*
 * Turns an add-to-cart tap on a product card into a call to onAddToCart. It first logs an
 * analytics action. It then packs the activity, launcher, snackbar state, context, coroutine scope
 * and snackbar host state into an AddToCartContext that is passed along with the card.
 */
package app.campaign.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.bookmark.action2.BookmarkLauncher
import app.product.image.CompoundMessage
import app.product.model.ProductCardInfo
import app.tracking.AnalyticsTracker2
import kotlinx.coroutines.CoroutineScope

internal class AddToCartClickHandler
    (
        private val onAddToCart: (ProductCardInfo, AddToCartContext) -> Unit,
        private val activity: FragmentActivity?,
        private val productRepository: BookmarkLauncher,
        private val cartState: MutableState<CompoundMessage?>,
        private val context: Context,
        private val scope: CoroutineScope,
        private val campaignState: androidx.compose.material.SnackbarHostState
    ) : (ProductCardInfo) -> Unit {
    override fun invoke(cardInfo: ProductCardInfo): Unit {
        AnalyticsTracker2.trackAction("shop_campaign:add-to-cart.tap")
        // A new context is built on every tap, so the callback always receives the card that was
        // just tapped.
        val callContext = AddToCartContext(activity, productRepository, cardInfo, cartState, context, scope, campaignState)
        this.onAddToCart.invoke (cardInfo, callContext)
    }
}

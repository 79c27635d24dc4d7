package app.campaign.ui

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.bookmark.action2.BookmarkLauncher
import app.bookmark.action2.ProductIdentifier
import app.bookmark.action2.VariantPickerConfig
import app.product.image.CompoundMessage
import app.product.model.ProductCardInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The add-to-cart tap once the age check has passed: opens the variant picker for the product, and
 * a chosen variant shows the cart snackbar. Without an activity nothing happens.
 */
internal class AddToCartContext(
    private val activity: FragmentActivity?,
    private val launcher: BookmarkLauncher,
    private val product: ProductCardInfo,
    private val snackBarState: MutableState<CompoundMessage?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        val activity = this.activity ?: return
        launcher.launch(
            activity,
            ProductIdentifier(product.itemId, product.baseSku, product.shopUrl),
            VariantPickerConfig(),
            VariantSelectedHandler(snackBarState, context, scope, snackbarHostState),
            ErrorAlertHandler(context),
        )
    }
}

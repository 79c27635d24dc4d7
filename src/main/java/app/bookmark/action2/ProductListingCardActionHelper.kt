/*
 * Runs the actions behind a product listing card: opening a variant picker, adding an item to the
 * cart, replaying a bookmark request carried in an Intent, and showing a generic error dialog. The
 * variant picker gets an ItemInfo and a Bundle built from a ShopItemUiModel, and reports back
 * through a listener that forwards a chosen CartItem and variant to the caller. Cart adds choose
 * the member or guest repository from a feature flag and send the request on the IO dispatcher.
 * Their Result is handled back on the calling context, but only while the coroutine is still
 * active. launchWithLifecycle runs a block in the activity's lifecycleScope and cancels it when
 * the activity is already destroyed.
 */
package app.bookmark.action2

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import app.subscription.BookmarkStatus
import androidx.lifecycle.lifecycleScope
import app.cart.CartRepository
import app.cart.GuestCartRepository
import app.cart.MemberCartRepository
import app.payment.ShopItemUiModel
import app.payment.toSelectorItems
import calnefen.SearchParamUtils
import app.settings.FeatureFlags
import com.valvilio.shopping.R
import com.valvilio.rakutenapi.model.addon.Image
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import product.info.ItemInfo
import product.info.VariantPickerFragment
import product.info.ProductItemVariantPickerFragment
import product.info.SecondVariantPickerFragment
import product.info.ThirdVariantPickerFragment
import product.info.VariantType
import shop.item.SelectedItemVariant

object ProductListingCardActionHelper {

    private const val TAG = "ProductListingCardActionHelper"

    /**
     * Fills a Bundle and an ItemInfo from the UI model and picks the fragment class from
     * config.variantType. The listener passes a selection straight to addToCart and only logs a
     * cancel. On failure it hands onError a generic Exception. A variant type other than the three
     * handled ones shows nothing, so no callback ever fires.
     */
    fun showVariantPicker(
        context: FragmentActivity,
        item: ShopItemUiModel,
        config: VariantPickerConfig,
        addToCart: (CartItem, SelectedItemVariant) -> Unit,
        onError: ((Exception) -> Unit)?,
    ) {
        val listener = object : VariantPickerFragment.Listener {
            override fun onAddToCart(cartItem: CartItem, selectedVariant: SelectedItemVariant) {
                addToCart(cartItem, selectedVariant)
            }

            override fun onCancel(bundle: Bundle) {
                Log.d(TAG, "User cancelled variant picker")
            }

            override fun onFailure() {
                Log.w(TAG, "Failed to get item in variant picker for shopId: ${item.shopId}, itemId: ${item.itemId}")
                onError?.invoke(Exception("Failed to get item"))
            }
        }

        // Extras go in only for PRODUCT_ITEM, so the second and third variant pickers receive an
        // empty Bundle.
        val bundle = Bundle()
        when (config.variantType) {
            VariantType.PRODUCT_ITEM -> {
                bundle.apply {
                    putString(
                        "CART_ADD_REQUEST_TYPE_KEY",
                        config.requestType,
                    )
                    putString(
                        "KEY_SHOP_NAME",
                        item.name,
                    )
                    putString(
                        "cp_option",
                        SearchParamUtils.getOptionsType(item).value,
                    )
                    putBoolean(
                        "KEY_SYNC_VARIANT_SELECTION",
                        config.syncVariantSelection,
                    )
                    // Only carousel entries with a variant name or an image URL are shown
                    putParcelableArrayList(
                        "KEY_CAROUSEL_UI_MODEL_LIST",
                        ArrayList(
                            item.toSelectorItems().filter {
                                // An entry is kept when either name or URL is non-empty; it is
                                // dropped only when both are null or empty.
                                !it.variantName.isNullOrEmpty() || !it.imgUrl.isNullOrEmpty()
                            },
                        ),
                    )
                }
            }
            else -> {
            }
        }

        // The arguments are positional and must follow the constructor order. Images are remapped
        // to Image(alt, location) and variants become a map built from each variantPair. Null
        // images, labels or variants stay null.
        val info = ItemInfo(
            item.images?.map { Image(it.alt, it.location) },
            item.itemId,
            item.name,
            item.liveEndTime,
            item.liveStartTime,
            item.variantLabels?.toList(),
            item.variants?.associate { it.variantPair },
            item.resolveVariantDisplayType(),
            item.searchableStartTime,
            item.searchableEndTime,
            item.isInventoryHidden,
            item.merchantId)

        val fragment = when(config.variantType) {
            VariantType.PRODUCT_ITEM -> ProductItemVariantPickerFragment()
            VariantType.SECOND_VARIANT -> SecondVariantPickerFragment()
            VariantType.THIRD_VARIANT -> ThirdVariantPickerFragment()
            else -> null
        }

        if (fragment != null) {
            fragment.setup(context, info, listener, bundle)
            fragment.show(context.supportFragmentManager, fragment.tag)
        }
    }

    /**
     * Needs a FragmentActivity because the work is tied to its lifecycle through
     * launchWithLifecycle. Exactly one of the two callbacks runs, and it runs on the main
     * dispatcher, unless the activity is going away or the coroutine is cancelled; then neither
     * runs.
     */
    fun addAddonItemToCart(
        fragmentActivity: FragmentActivity,
        shopId: String,
        itemId: String,
        cartItem: CartItem,
        selectedVariant: SelectedItemVariant,
        onSuccess: (String, SelectedItemVariant) -> Unit,
        onAddAddonToCartError: (Exception) -> Unit,
    ) {
        // Returns without calling either callback, so the caller gets no signal in this case.
        if (fragmentActivity.isDestroyed || fragmentActivity.isFinishing) return

        launchWithLifecycle(
            fragmentActivity = fragmentActivity,
            context = Dispatchers.Main,
        ) {
            try {
                // The feature flag is read and a new repository is built on every call, on the IO
                // thread. The request uses guestId from whichever repository was picked.
                val result = withContext(Dispatchers.IO) {
                    val cartRepository: CartRepository = if (FeatureFlags.isMemberCartEnabled()) {
                        MemberCartRepository()
                    } else {
                        GuestCartRepository()
                    }
                    val request = CartAddRequest(
                        cartRepository.guestId,
                        shopId,
                        cartItem,
                    )
                    cartRepository.addToCart(request)
                }

                // Ensure coroutine is still active before processing result
                if (!isActive) return@launchWithLifecycle

                // Success reports the itemId and selectedVariant passed in; nothing from the
                // response value is used.
                result.onSuccess {
                    onSuccess.invoke(itemId, selectedVariant)
                }

                result.onFailure { error ->
                    Log.e(TAG, "Failed to add addon item to cart for shopId: $shopId, itemId: $itemId", error)
                    // A Throwable that is not an Exception, such as an Error, is wrapped so the
                    // callback always receives an Exception.
                    onAddAddonToCartError.invoke(if (error is Exception) error else Exception(error))
                }
            } catch (e: CancellationException) {
                // Cancellation is logged and not rethrown, so the launched coroutine ends quietly
                // and no error callback runs.
                Log.d(TAG, "Coroutine cancelled gracefully in addAddonItemToCart for shopId: $shopId, itemId: $itemId")
            } catch (e: Exception) {
                // Other exceptions reach the caller only while the coroutine is active, so a
                // cancelled job reports nothing.
                if (isActive) {
                    Log.e(TAG, "Exception in addAddonItemToCart for shopId: $shopId, itemId: $itemId", e)
                    onAddAddonToCartError.invoke(e)
                }
            }
        }
    }

    /**
     * Rebuilds a bookmark request from Intent extras and hands it to PendingBookmarkAction, which
     * receives the fragment manager, scope and onResult. Any Intent with another request_type, or
     * one missing a required extra, is ignored.
     */
    fun handlePendingBookmark(
        intent: Intent,
        fragmentManager: FragmentManager?,
        scope: LifecycleCoroutineScope,
        onResult: (BookmarkStatus) -> Unit,
    ) {
        // The executor is created before the payload is checked and is dropped uninvoked when
        // there is no payload.
        val bookmarkExecutor = PendingBookmarkAction(
            fragmentManager,
            scope,
            onResult,
        )

        // A payload exists only for bookmark requests carrying item id, shop id and shop URL
        val payload = if (intent.getStringExtra("request_type") == "add_item_to_bookmark") {
            val itemId = intent.getStringExtra("pending_bookmark_item_id")
            val shopId = intent.getStringExtra("pending_bookmark_shop_id")
            val shopUrl = intent.getStringExtra("pending_bookmark_shop_url")
            if (itemId != null && shopId != null && shopUrl != null) {
                // The base SKU may be null, and the censored flag defaults to false when that
                // extra is missing.
                PendingBookmarkPayload(
                    itemId,
                    shopId,
                    shopUrl,
                    intent.getStringExtra("pending_bookmark_base_sku"),
                    intent.getBooleanExtra("pending_bookmark_is_censored", false),
                )
            } else {
                null
            }
        } else {
            null
        }

        if (payload == null) {
            return
        }

        bookmarkExecutor.invoke(payload)
    }

    /**
     * Both strings are loaded before the finishing check. No dialog is shown for a finishing
     * activity. The title is set only when non-empty, and the OK button has no listener, so a tap
     * only dismisses the dialog.
     */
    fun showErrorDialog(context: FragmentActivity) {
        val title = context.getString(R.string.string_error)
        val message = context.getString(R.string.code_error_public)

        if (context.isFinishing) return

        AlertDialog.Builder(context).apply {
            if (!title.isNullOrEmpty()) setTitle(title)
            setMessage(message)
            setCancelable(true)
            setPositiveButton(R.string.string_ok, null)
            show()
        }
    }

    internal val instance = ShowVariantAddToCartLambda()

    /**
     * Launches block in the activity's lifecycleScope and attaches a LifecycleDisposeObserver that
     * holds the job and the activity. If the activity is already destroyed, or the observer cannot
     * be added, the job is cancelled right away.
     */
    fun launchWithLifecycle(
        fragmentActivity: FragmentActivity,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ) {
        // The job starts before any state check. A block that finishes at once may already have
        // run by the time it is cancelled below.
        val job = fragmentActivity.lifecycleScope.launch(context, block = block)

        if (fragmentActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            job.cancel()
            return
        }

        // addObserver can throw IllegalStateException; the job is then cancelled, and no
        // completion handler is registered.
        val observer = LifecycleDisposeObserver(job, fragmentActivity)
        try {
            fragmentActivity.lifecycle.addObserver(observer)
        } catch (e: IllegalStateException) {
            Log.w(TAG, "Failed to add lifecycle observer: Activity already destroyed", e)
            job.cancel()
            return
        }

        // The handler is given the activity and the observer. It runs once when the job completes,
        // whether normally, with an exception, or by cancellation.
        job.invokeOnCompletion(RemoveObserverHandler(fragmentActivity, observer))
    }

    /**
     * Follows the same cart-add steps as addAddonItemToCart but runs inside the caller's coroutine
     * instead of launching one. It takes the shop id from item and reports only the variant on
     * success. Its error callback may be null, and unlike the addon path it rethrows cancellation.
     */
    internal suspend fun CoroutineScope.showVariantAddToCart(
        item: ShopItemUiModel,
        onAddToCartError: ((Exception) -> Unit)?,
        addonCartItem: CartItem,
        onAddToCartSuccess: (SelectedItemVariant) -> Unit,
        itemVariant: SelectedItemVariant,
    ) {
        try {
            val result = withContext(Dispatchers.IO) {
                val cartRepository: CartRepository = if (FeatureFlags.isMemberCartEnabled()) {
                    MemberCartRepository()
                } else {
                    GuestCartRepository()
                }
                val request = CartAddRequest(
                    cartRepository.guestId,
                    item.shopId,
                    addonCartItem,
                )
                cartRepository.addToCart(request)
            }

            // Ensure coroutine is still active before processing result
            if (!isActive) return

            result.onSuccess {
                onAddToCartSuccess.invoke(itemVariant)
            }

            result.onFailure { error ->
                Log.e(TAG, "Failed to add item to cart in showVariantFragment for shopId: ${item.shopId}, itemId: ${item.itemId}", error)
                onAddToCartError?.invoke(if (error is Exception) error else Exception(error))
            }
        } catch (e: CancellationException) {
            // Re-throw to ensure proper cancellation propagation
            throw e
        } catch (e: Exception) {
            // An exception raised after cancellation is dropped without logging, like the check
            // after withContext.
            if (isActive) {
                Log.e(TAG, "Exception in showVariantFragment for shopId: ${item.shopId}, itemId: ${item.itemId}", e)
                onAddToCartError?.invoke(e)
            }
        }
    }

}

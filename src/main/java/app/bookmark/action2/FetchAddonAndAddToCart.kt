/*
 * Fetches one add-on item for a campaign, cart and item on the IO dispatcher, then either adds its
 * first variant to the cart at once or opens a variant picker for it. Failures are reported
 * through onError. run drives the whole flow. AddonPickerListener carries the same callbacks into
 * the picker, so a variant picked there goes through
 * ProductListingCardActionHelper.addAddonItemToCart, just as the direct path does. On both paths
 * onAddToCart fires just before that helper is called.
 */
package app.bookmark.action2

import android.os.Bundle
import android.util.Log
import app.addon.ErrorHandler
import app.addon.VariantSelectionHandler
import app.addon2.toAddOnItem
import app.addon2.AddOnRemoteSource
import app.bookmark2.BaseActivity
import app.result.ApiError
import app.result.ApiSuccess
import com.valvilio.rakutenapi.model.addon.AddOnGetResponse
import com.valvilio.rakutenapi.model.cart.CartItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import product.info.CartItemBottomSheet
import product.info.LimitedQuantityFragment
import product.info.VariantType
import shop.item.SelectedItemVariant

/**
 * Holds the identifiers and callbacks for one add-on flow; each call to run does one fetch and at
 * most one add or picker.
 */
internal class FetchAddonAndAddToCart(
    private val campaignId: String,
    private val itemId: String,
    private val cartId: String,
    private val sourcePage: String,
    private val activity: BaseActivity,
    private val onAddToCart: () -> Unit,
    private val onCompleted: VariantSelectionHandler,
    private val onError: ErrorHandler
) {
    /**
     * The given scope is only checked through isActive, after the fetch and in the generic catch.
     * A result or failure that arrives after that scope is cancelled therefore reaches no
     * callback.
     */
    suspend fun run(scope: CoroutineScope) {
        val TAG ="ProductListingCardActionHelper"
        try {
            // Fetch the add-on item on the IO dispatcher
            val addonItem = withContext(Dispatchers.IO) {
                // The scope handed to the remote source is the one withContext creates on
                // Dispatchers.IO.
                AddOnRemoteSource().fetchAddOnItem(
                    this, campaignId, cartId, sourcePage, itemId
                )
            }

            // Drops the result if the caller's scope was cancelled while the fetch ran.
            if (!scope.isActive) return

            when (addonItem) {
                is ApiSuccess<AddOnGetResponse> -> {
                    val response = addonItem.data
                    // Check for HTTP 404 - item not found
                    val itemNotFound = response.status == 404
                    // An ApiSuccess can still carry status 404, so this is checked before the item
                    // is read.
                    if (itemNotFound) {
                        Log.w(TAG, "Add-on item not found (HTTP 404) for campaignId: $campaignId, itemId: $itemId")
                        val error = Exception("Add-on item not found (HTTP 404)")
                        onError.invoke(error)
                        return
                    }

                    val it = response.shopAddonItem?.addonItem
                    if (it == null) {
                        Log.w(TAG, "Add-on item is null in response for campaignId: $campaignId, itemId: $itemId")
                        val error = Exception("Item in response must not be null")
                        onError.invoke(error)
                        return
                    }

                    // Find a variant that is in stock: unlimited, or with a positive quantity
                    val selectedVariant = it.variants?.firstOrNull { variant ->
                        val quantity = variant.quantity
                        // A variant counts as in stock when unlimited is true or null, including
                        // when quantity is null. Otherwise its value must be above zero. For
                        // example, unlimited=false with value=3 passes, while unlimited=false with
                        // value=null becomes 0 and is skipped.
                        quantity?.unlimited != false || (quantity?.value ?: 0) > 0
                    }

                    // No variant passed the stock test, so the flow stops with an error and
                    // nothing is added.
                    if (selectedVariant == null) {
                        Log.w(TAG, "Add-on item out of stock for campaignId: $campaignId, itemId: $itemId")
                        val error = Exception("Item out of stock")
                        onError.invoke(error)
                        return
                    }

                    // Null or empty variant labels mean there is nothing to choose, so the first
                    // variant in the list is added directly.
                    if (it.variantLabels.isNullOrEmpty()) {
                        // Direct add without dialog, using the first variant
                        val firstVariant = it.variants?.firstOrNull() ?: return
                        val validVariantId = firstVariant.itemVariantId
                        val validVariantSku = firstVariant.sku
                        val validVariantCurrency = firstVariant.defaultPricing?.currencyCode
                        val validVariantPrice = firstVariant.defaultPricing?.price
                        val validVariantOriginalPrice = firstVariant.defaultPricing?.originalPrice

                        // The values are captured for the add call. filterIsInstance keeps only
                        // the String entries of variantValues.
                        val selectedItemVariant = SelectedItemVariant(
                            itemVariantId = validVariantId,
                            sku = validVariantSku,
                            currencyCode = validVariantCurrency,
                            originalPrice = validVariantOriginalPrice,
                            price = validVariantPrice,
                            variantValues = firstVariant.variantValues?.filterIsInstance<String>(),
                            purchaseLimit = firstVariant.purchaseLimit,
                            quantityUnlimited = firstVariant.quantity?.unlimited,
                            quantityValue = firstVariant.quantity?.value
                        )

                        // Fires before the cart item is built and sent, so the caller learns the
                        // add has started.
                        onAddToCart.invoke()

                        // The cart ID is used as the merchant ID, and the quantity is always 1.
                        val cartItem = CartItem(
                            merchantId = cartId,
                            itemId = itemId,
                            itemVariantId = validVariantId,
                            price = validVariantPrice,
                            currency = validVariantCurrency,
                            quantities = 1,
                            baseSku = validVariantSku
                        )

                        ProductListingCardActionHelper.addAddonItemToCart(
                            activity, sourcePage, itemId, cartItem, selectedItemVariant, onCompleted, onError
                        )
                    } else {
                        // Show variant picker dialog using the Sub Item
                        val addOnItem = response.shopAddonItem?.toAddOnItem() ?: return
                        val sourceType = VariantType.ADD_ON_SUB_ITEM

                        // Forwards the picker's outcome to the same add-to-cart, completion and
                        // error callbacks as the direct path.
                        val variantSelectionListener = AddonPickerListener(
                            activity = activity,
                            sourcePage = sourcePage,
                            itemId = itemId,
                            onAddToCart = onAddToCart,
                            onCompleted = onCompleted,
                            onError = onError
                        )

                        val variantPickerExtras = Bundle().apply {

                        }
                        val variantPickerDialog = LimitedQuantityFragment()
                        // The dialog receives the item, listener and empty extras through this
                        // overload. The next line shows it with the activity's fragment manager
                        // under the dialog's own tag.
                        variantPickerDialog.show(
                            fragmentActivity = activity,
                            itemInfo = addOnItem,
                            listener = variantSelectionListener,
                            bundle = variantPickerExtras
                        )
                        variantPickerDialog.show(activity.supportFragmentManager, variantPickerDialog.tag)
                    }
                }
                is ApiError -> {
                    // The API failure is logged with its exception and passed unchanged to
                    // onError.
                    Log.e(TAG, "API error in fetchAddonInfoAndAddToCart for campaignId: $campaignId, itemId: $itemId", addonItem.exception)
                    onError(addonItem.exception)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is not treated as an error
            Log.d(TAG, "Coroutine cancelled gracefully in fetchAddonInfoAndAddToCart for campaignId: $campaignId, itemId: $itemId")
        } catch (e: Exception) {
            // java.util.concurrent.CancellationException is the class that coroutine cancellation
            // throws, so cancellation lands in the catch above and is only logged. Any other
            // exception reaches onError only while the caller's scope is still active.
            if (scope.isActive) {
                Log.e(TAG, "Exception in fetchAddonInfoAndAddToCart for campaignId: $campaignId, itemId: $itemId", e)
                onError(e)
            }
        }
    }

    /**
     * Connects the picker bottom sheet to the cart flow.
     */
    private class AddonPickerListener(
        private val activity: BaseActivity,
        private val sourcePage: String,
        private val itemId: String,
        private val onAddToCart: () -> Unit,
        private val onCompleted: VariantSelectionHandler,
        private val onError: ErrorHandler
    ) : CartItemBottomSheet.CartItemListener {

        override fun onAddToCart(cartItem: CartItem?, selectedVariant: SelectedItemVariant?) {
            // If either value is missing, the call is ignored without invoking any callback.
            if (cartItem == null || selectedVariant == null) return
            // Notify that add-to-cart is starting
            onAddToCart.invoke()

            ProductListingCardActionHelper.addAddonItemToCart(
                activity, sourcePage, itemId, cartItem, selectedVariant, onCompleted, onError
            )
        }

        /**
         * Only logs; the extras are not read.
         */
        override fun onResult(extras: Bundle?) {
            Log.d("ProductListingCardActionHelper", "User cancelled addon variant picker for itemId: $itemId")
        }

        /**
         * Closing the picker without a cart item is reported to onError as a failure.
         */
        override fun onClose() {
            Log.w("ProductListingCardActionHelper", "Cannot get cart item in addon variant picker for itemId: $itemId")
            onError(Exception("Cannot get cart item"))
        }
    }
}

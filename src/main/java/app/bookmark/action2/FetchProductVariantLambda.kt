/*
 * Loads product details on the IO dispatcher and, if the item exists and is purchasable, hands it
 * with the activity to a success callback; otherwise it shows an error dialog or reports the
 * failure through onError. FetchProductVariantLambda wraps this as a suspend function of a
 * CoroutineScope and turns a null error listener into a no-op. Cancellation is rethrown, and
 * onComplete runs in finally on every path, including early returns.
 */
package app.bookmark.action2

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.bookmark2.ActivityDialogs
import app.aggregator.ResultError
import app.aggregator.ResultSuccess
import app.bookmark2.SaleStatus
import app.payment.ShopItemUiModel
import app.payment.toShopItemDetail
import app.productdetail.ui.ProductDetailRequests
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Fetches product info and passes an available item to the success callback
 */
private suspend fun CoroutineScope.fetchProductInfoAndShowVariantInternal(
    request: ProductIdentifier,
    onSuccess: (FragmentActivity, ShopItemUiModel) -> Unit,
    fragmentManager: FragmentActivity,
    onError: (Exception) -> Unit,
    onComplete: () -> Unit
) {
    var shopItem: ShopItemUiModel? = null
    val itemId = request.itemId
    try {
        val response =
            withContext(Dispatchers.IO) {
                // Receives the IO block's own scope as its first argument.
                ProductDetailRequests().fetchProductDetails(
                    this,
                    request.itemId,
                    request.baseSku,
                    request.shopUrl
                )
            }

        // If the scope was cancelled meanwhile, neither callback nor dialog runs; finally still
        // calls onComplete.
        if (!isActive) return
        when (response) {
            is ResultSuccess -> {
                val shopItemDetail = response.toShopItemDetail()
                val shopItemTemp = shopItemDetail.shopItem
                // E.g. an item whose computed sale status is not purchasable leaves shopItem null,
                // so the error dialog below is shown instead of onSuccess.
                val isValid = shopItemTemp != null && SaleStatus.isPurchasable(shopItemTemp.computeSaleStatus())
                if (shopItemTemp != null && isValid) {
                    shopItem = shopItemTemp
                }
            }

            is ResultError -> {
                Log.e(
                    "ProductListingCardActionHelper",
                    "Failed to fetch product info for itemId: $itemId",
                    response.throwable
                )
                // onError gets a new Exception wrapping the throwable.
                onError(Exception(response.throwable))
                return
            }
        }

        shopItem?.let { item ->
            onSuccess(fragmentManager, item)
        } ?: run {
            Log.w(
                "ProductListingCardActionHelper",
                "Product is not available for itemId: $itemId"
            )
            ActivityDialogs.showErrorDialog(fragmentManager, ActivityDialogs.ErrorPageType.BB)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e(
            "ProductListingCardActionHelper",
            "Exception in fetchProductInfoAndShowVariantInternal for itemId: $itemId",
            e
        )
        // Suppresses onError once the scope is inactive.
        if (isActive) {
            onError(e)
        }
    } finally {
        onComplete()
    }
}

/**
 * The fetch that BookmarkLauncher runs with the activity's lifecycle: loads the product and hands
 * an available item to [onSuccess]; [onComplete] runs on every path.
 */
internal class FetchProductVariantLambda(
    private val onSuccess: (FragmentActivity, ShopItemUiModel) -> Unit,
    private val fragmentActivity: FragmentActivity,
    private val request: ProductIdentifier,
    private val onError: ((Exception) -> Unit)?,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null onError means failures are only logged.
        scope.fetchProductInfoAndShowVariantInternal(request, onSuccess, fragmentActivity, { onError?.invoke(it) }, onComplete)
    }
}

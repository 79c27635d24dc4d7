/*
 * Publishes the cart badge text through a LiveData that fetchCount fills asynchronously.
 * fetchCount picks the member or guest repository from the feature flag at call time, fetches a
 * token on a GlobalScope coroutine, then hands a callback to loadCartCount. The callback turns the
 * summed item count into text, or posts an empty string on any failure. Values are posted, so
 * observers receive them later on the main thread, not at once.
 */
package app.cart

import androidx.lifecycle.MutableLiveData
import app.network.ResultCallback
import app.settings.FeatureFlags
import com.valvilio.rakutenapi.model.cart.CartResult
import com.valvilio.shopping.cart.NoValidTokenException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the cart badge count text ("" when empty, "99+" above 99).
 *
 * Member cart = feature flag ON
 * Guest cart  = otherwise
 */
object CartBadge {

    val countLiveData = MutableLiveData<String>()
    val countLiveDataRef: MutableLiveData<String> get() = countLiveData

    fun refresh() {
        if (!FeatureFlags.isMemberCartEnabled()) {
            fetchCount()
            return
        }
        fetchCount()
    }

    fun fetchCount() {
        val repo = if (FeatureFlags.isMemberCartEnabled()) MemberCartRepository() else GuestCartRepository()
        val cb = object : ResultCallback<CartResult> {
            override fun onSuccess(data: CartResult) {
                // shopCarts 是嵌套結構，每個 shopCart.items 才是真正的商品列表
                val count = data.shopCarts?.sumOf { it.items?.size ?: 0 }
                countLiveData.postValue(when {
                    // Example: shops holding 60 and 61 items sum to 121 and post "99+", while a
                    // missing shopCarts list posts an empty string.
                    count == null || count <= 0 -> ""
                    count > 99 -> "99+"
                    else -> count.toString()
                })
            }
            override fun onError(throwable: Throwable) {
                countLiveData.postValue("")
            }
            override fun onHttpError(statusCode: Int, httpErrorMessage: String) {
                countLiveData.postValue("")
            }
        }
        GlobalScope.launch {
            val token = repo.fetchToken()
            // A missing token goes through onError, so the badge is cleared.
            if (token == null) {
                cb.onError(NoValidTokenException())
                return@launch
            }
            repo.loadCartCount(token, cb)
        }
    }

}

/*
 * Resolves the shop and merchant ids a review screen needs and publishes the outcome through
 * isLoading and result. loadBundle reports the bundle at once or launches a lookup whose helper
 * writes the ids into that bundle and then calls setResult or setError.
 */
package app.review

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.rakutenapi.model.review.ReviewListRequest
import kotlinx.coroutines.launch

class BundleResultViewModel: ViewModel() {
    /**
     * True until setResult or setError first runs.
     */
    val isLoading = MutableLiveData<Boolean>(true)
    val result = MutableLiveData<Result<Bundle>>(null)

    fun setError(e: Exception) {
        // Setting value off the main thread is not allowed, so other threads use postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isLoading.value = false
            result.value = Result.failure(e)
        } else {
            isLoading.postValue(false)
            result.postValue(Result.failure(e))
        }
    }

    fun setResult(bundle: Bundle) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isLoading.value = false
            result.value = Result.success(bundle)
        } else {
            isLoading.postValue(false)
            result.postValue(Result.success(bundle))
        }
    }

    /**
     * Screens of the app pass the shop and merchant ids; a link carries only the shop URL (and the
     * SKU of a product), so the ids are looked up first.
     */
    fun loadBundle(bundle: Bundle, reviewType: ReviewListRequest.ReviewType?) {
        if (bundle.getString("shop_id") != null && bundle.getString("merchant_id") != null) {
            setResult(bundle)
            return
        }
        val shopUrl = bundle.getString("shop_url")
        if (shopUrl == null) {
            setError(Exception("No shop url"))
            return
        }
        viewModelScope.launch {
            if (reviewType == ReviewListRequest.ReviewType.SHOP) {
                loadShopInfo(this, shopUrl, this@BundleResultViewModel, bundle)
            } else {
                // Any type other than SHOP, including null, takes the product path. A missing
                // base_sku becomes an empty product code, and the shop URL is passed as the
                // merchant code.
                loadProductInfo(this, bundle.getString("base_sku").orEmpty(), shopUrl, this@BundleResultViewModel, bundle)
            }
        }
    }
}

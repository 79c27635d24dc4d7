/*
 * Receives shop category results, converts a usable response with toCategoryList and pushes it
 * into the view model's shopCategories.
 */
package app.productdetail.ui

import app.categorylist.toCategoryList
import app.network.ResultCallback
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import java.net.HttpURLConnection

internal class ShopCategoryCallback(
    private val productDetail: ProductDetailViewModel
) : ResultCallback<ShopCategoryResult> {
    override fun onSuccess(result: ShopCategoryResult) {
        // Updates only when the body status is 200 and the response list is non-empty, so an empty
        // or failed result keeps the existing categories.
        if (result.status == HttpURLConnection.HTTP_OK && result.response.isNotEmpty()) {
            productDetail.shopCategories.update(toCategoryList(result.response))
        }
    }

    /**
     * HTTP errors and thrown errors leave state unchanged and are not logged.
     */
    override fun onHttpError(statusCode: Int, httpErrorMessage: String) {}
    override fun onError(error: Throwable) {}
}

/*
 * Describes the cart HTTP endpoints for Retrofit. Signed-in routes carry the token in an
 * Authorization header, and guest routes carry the apiKey in an apiKey header. Reads use GET, and
 * adds POST their request object as the body.
 */
package cart.remote

import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CartService {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path; for
     * example, a base URL ending in /api/ gives /api/shopapp/v1/cart/get.
     */
    @GET("shopapp/v1/cart/get")
    suspend fun getCart(
        @Header("Authorization") token: String
    ): CartResult

    /**
     * shopperId goes into the URL query with Retrofit's default encoding; for example, "a b"
     * becomes ?shopperId=a%20b.
     */
    @GET("shopapp/v1/guest-cart/get")
    suspend fun getGuestCart(
        @Header("apiKey") apiKey: String,
        @Query("shopperId") shopperId: String
    ): CartResult

    @POST("shopapp/v1/cart-item/add")
    suspend fun addCartItem(
        @Header("Authorization") token: String,
        @Body() cartAddRequest: CartAddRequest,
    ): CartResult

    @POST("shopapp/v1/guest-cart-item/add")
    suspend fun addGuestCartItem(
        @Header("apiKey") apiKey: String,
        @Body() cartAddRequest: CartAddRequest,
    ): CartResult

    /**
     * The token goes into the Authorization header exactly as given, and the bulk request becomes
     * the body.
     */
    @POST("shopapp/v1/cart-item/bulk-add")
    suspend fun addBulkCartItems(
        @Header("Authorization") token: String,
        @Body cartRequest: CartBulkAddRequest
    ): CartResult

    @POST("shopapp/v1/guest-cart-item/bulk-add")
    suspend fun addBulkGuestCartItems(
        @Header("apiKey") apiKey: String,
        @Body cartRequest: CartBulkAddRequest
    ): CartResult

}

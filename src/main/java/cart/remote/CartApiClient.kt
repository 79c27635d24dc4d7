/*
 * Implements CartApi by passing each call to a Retrofit CartService and running it through the
 * base class's execute. The add calls await execute and return its CartResult, while the two get
 * calls give execute the CartCallback and return nothing themselves. configureBuilder adds an
 * OkHttp interceptor that puts clientId in a header on requests sent through this client, and
 * createApi supplies a default Moshi instance.
 */
package cart.remote

import app.cart.CartCallback
import app.network.BaseApiClient
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartBulkAddRequest
import com.valvilio.rakutenapi.model.cart.CartResult
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

class CartApiClient(
    baseUrl: String
) : BaseApiClient(baseUrl), CartApi {
    /**
     * Its value is sent as the X-Client-Id header value by the interceptor in configureBuilder.
     */
    private val clientId: String = "YOUR_CLIENT_ID"

    /**
     * Built from the base class's retrofit on first access and reused after that; Kotlin's default
     * lazy synchronizes this first creation across threads.
     */
    val service: CartService by lazy {
        retrofit.create(CartService::class.java)
    }

    override suspend fun addGuestCartItem(
        apiKey: String,
        cartRequest: CartAddRequest
    ): CartResult {
        return execute {
            // The guest add sends only the apiKey header, with no Authorization token.
            service.addGuestCartItem(
                apiKey = apiKey,
                cartAddRequest = cartRequest
            )
        }
    }

    override suspend fun addBulkToCart(
        token: String,
        cartRequest: CartBulkAddRequest
    ): CartResult {
        return execute {
            // Maps to the bulk-add route, which sends the whole CartBulkAddRequest as one body
            // instead of one call per item.
            service.addBulkCartItems(
                token = token,
                cartRequest = cartRequest
            )
        }
    }

    override suspend fun addBulkToGuestCart(
        apiKey: String,
        cartRequest: CartBulkAddRequest
    ): CartResult {
        return execute {
            service.addBulkGuestCartItems(
                apiKey = apiKey,
                cartRequest = cartRequest
            )
        }
    }


    override fun getGuestCart(
        apiKey: String,
        shopperId: String,
        callback: CartCallback
    ) {
        // This passes both the request lambda and the callback to execute, so any result or
        // failure reaches the caller through the callback, not through a return value.
        execute({
            service.getGuestCart(
                apiKey = apiKey,
                shopperId = shopperId
            )
        }, callback)
    }

    override suspend fun addCartItem(
        token: String,
        cartRequest: CartAddRequest
    ): CartResult {
        return execute {
            service.addCartItem(
                token = token,
                cartAddRequest = cartRequest
            )
        }
    }

    override fun getCart(
        token: String,
        callback: CartCallback
    ) {
        execute({
            // The token is forwarded unchanged as the Authorization header value, so any scheme
            // prefix must already be part of the string.
            service.getCart(token = token)
        }, callback)
    }

    override fun createApi(): Moshi {
        // No custom adapters are registered, so only Moshi's built-in handling applies.
        return Moshi.Builder().build()
    }

    override fun configureBuilder(
        builder: OkHttpClient.Builder
    ) {
        // Sends the client id header with every request
        builder
            .addInterceptor(object : Interceptor {
                // Requests are immutable, so newBuilder makes a copy; header replaces any existing
                // X-Client-Id rather than adding a second one, and proceed passes the rebuilt
                // request down the chain.
                override fun intercept(
                    chain: Interceptor.Chain
                ): Response {
                    val newRequest = chain
                        .request()
                        .newBuilder()
                        .header(
                            "X-Client-Id",
                            clientId
                        )
                        .build()
                    return chain.proceed(newRequest)
                }
            })
    }
}

package cart.remote

import android.os.Looper
import app.network.ResultCallback
import backend.BackendRule
import com.valvilio.rakutenapi.model.cart.CartAddRequest
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.rakutenapi.model.cart.CartResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CartApiClientTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    /** What the callback of a cart read got: the cart, or the HTTP status of the error. */
    private class Outcome : ResultCallback<CartResult> {
        var cart: CartResult? = null
        var httpStatus: Int? = null

        override fun onSuccess(data: CartResult) { cart = data }
        override fun onError(throwable: Throwable) { throw AssertionError(throwable) }
        override fun onHttpError(statusCode: Int, httpErrorMessage: String) { httpStatus = statusCode }
    }

    /** The read reports on the main thread after its IO work: run the main looper until it has. */
    private fun awaitOutcome(outcome: Outcome) {
        val end = System.currentTimeMillis() + 10_000
        while (outcome.cart == null && outcome.httpStatus == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A guest's added item is in the guest cart read back for that shopper. */
    @Test
    fun guestCartHoldsTheAddedItem() {
        val client = CartApiClient(backend.server.baseUrl)
        runBlocking {
            client.addGuestCartItem("guest-key", CartAddRequest("guest-1", "1001", CartItem("1001", "30001", "30001-v1", null, null, 2, null)))
        }

        val outcome = Outcome()
        client.getGuestCart("guest-key", "guest-1", outcome)
        awaitOutcome(outcome)

        val items = outcome.cart!!.shopCarts!!.flatMap { it.items!! }
        assertEquals(listOf("30001"), items.map { it.itemId })
        assertEquals(2, items.single().quantities)
    }

    /** An HTTP error of a read reaches the callback with its status, not as a cart. */
    @Test
    fun readErrorReportsTheHttpStatus() {
        val outcome = Outcome()
        CartApiClient(backend.server.baseUrl).getGuestCart("guest-key", "", outcome)
        awaitOutcome(outcome)

        assertEquals(400, outcome.httpStatus)
    }
}

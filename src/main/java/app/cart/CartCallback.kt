package app.cart

import app.network.ResultCallback
import com.valvilio.rakutenapi.model.cart.CartResult

/** The callback the cart reads report to. */
typealias CartCallback = ResultCallback<CartResult>

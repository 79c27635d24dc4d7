package com.valvilio.shopping.webview

import app.cart.GuestCartRepository
import backend.BackendRule
import java.net.HttpURLConnection
import java.net.URL

/** Puts one of [itemId]'s first variant in the guest's cart on the stand-in, as the cart page's own calls do. */
internal fun BackendRule.putInGuestCart(shopId: String, itemId: String) {
    val connection = URL(server.baseUrl + "twichibaapp/v1/guest-cart-item/add").openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use {
        it.write("""{"shopperId":"${GuestCartRepository().guestId}","shopId":"$shopId","item":{"itemId":"$itemId","quantities":1}}""".toByteArray())
    }
    check(connection.responseCode == 200) { "guest cart add: ${connection.responseCode}" }
}

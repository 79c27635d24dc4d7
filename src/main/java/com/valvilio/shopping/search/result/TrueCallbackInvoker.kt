package com.valvilio.shopping.search.result

/** Invokes the callback with true. */

fun trueCallback(callback: (Boolean) -> Unit) {
    // Takes no argument beyond the callback, so it can be passed where a fixed true answer is
    // needed.
    callback.invoke(true)
}

package com.valvilio.shopping.search.result

/** Invokes the callback with false. */

fun falseCallback(callback: (Boolean) -> Unit) {
    // Counterpart of trueCallback, always answering false.
    callback.invoke(false)
}

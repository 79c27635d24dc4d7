/*
 * Prints messages to standard output only while the global debug flag is on.
 */
package com.valvilio.authentication.utils

object Utils {
    var debug = false

    fun log(message: String) {
        if (debug) {
            println(message)
        }
    }
}

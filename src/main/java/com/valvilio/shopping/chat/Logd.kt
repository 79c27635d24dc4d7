package com.valvilio.shopping.chat

import android.util.Log

/**
 * Debug log under this tag.
 */
internal inline fun String?.logd(message: () -> String) {
    Log.d(this, message())
}

package com.valvilio.authentication.sdk

import androidx.activity.OnBackPressedCallback

/**
 * Registered enabled, so it swallows every back press while the login screen is open.
 */
class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // Back presses are ignored on this screen
    }
}

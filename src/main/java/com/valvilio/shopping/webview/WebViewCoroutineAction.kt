/*
 * Suspending action whose invocation only awaits FeatureFlags.load().
 */
package com.valvilio.shopping.webview

import app.settings.FeatureFlags

class WebViewCoroutineAction {

    suspend operator fun invoke() {
        FeatureFlags.load()
    }
}

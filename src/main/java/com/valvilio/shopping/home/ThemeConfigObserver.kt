/*
 * One-shot observer that ignores false, and on the first true unregisters itself and hands the
 * current theme config to the view model.
 */
package com.valvilio.shopping.home

import androidx.lifecycle.Observer
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager

internal class ThemeConfigObserver(private val model: ThemeViewModel) : Observer<Boolean> {

    override fun onChanged(initialized: Boolean) {
        onInitialized(initialized)
    }

    fun onInitialized(initialized: Boolean) {
        if (!initialized) return

        // Removing the observer first means later changes to the flag will not apply the config
        // again.
        RemoteConfigManager.themeConfigInitialized.removeObserver(this)

        model.applyThemeConfig(RemoteConfigManager.themeConfig)
    }
}

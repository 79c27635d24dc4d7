/*
 * Holds app-wide debug switches as mutable fields and reads or writes settings in the app's shared
 * preferences through App.get().pref. In release builds, per the build strategy, the debug cart
 * path is always off and the mall environment is always production, whatever the stored values.
 */
package com.valvilio.shopping

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import api.option.ApiOption
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import com.valvilio.shopping.appsettings.MallEnvType
import com.valvilio.shopping.appsettings.findByPrefix
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
object Config {
    @JvmField
    var stgProxyEnabled = false

    var IS_SKIPPING_WEB_LOGIN = false

    var IS_ENABLE_TRACKING_TOAST = false
    var IS_SHOW_GOOGL_ADS = false
    var IS_ENABLE_AFFILIATE_DEBUG_TOAST = false
    var IS_DISPLAY_AFFILIATE_RESULT = false
    var IS_DISPLAY_COOKIE_DEBUG_ICON = false

    var IS_TEST_PRODUCT_INCLUDED = true
    var TEST_COOKIE_FILTER = ""

    @JvmStatic
    val stgProxyOption: Boolean
        get() = App.get().pref.getBoolean("use_stg_proxy", false)

    /**
     * Uses apply, an asynchronous write, while the other setters use commit, which writes
     * synchronously.
     */
    fun setUseStgProxy(useStgProxy: Boolean) {
        App.get().pref.edit().let {
            it.putBoolean("use_stg_proxy", useStgProxy)
            it.apply()
        }
    }

    /**
     * A null icon gives null. Otherwise the icon is encoded as the last path segment, so "a b.png"
     * ends in icons/a%20b.png.
     */
    fun buildIconUrl(icon: String?): String? {
        return icon?.let {
            Uri.parse("https://cdn.example")
                .buildUpon()
                .appendPath("d")
                .appendPath("tw")
                .appendPath("label")
                .appendPath("icons")
                .appendPath(it)
                .build()
                .toString()
        }
    }

    fun isUsingDebugCartCheckoutPath() =
        if (CurrentBuildStrategy.strategy.isRelease) {
            false
        } else {
            App.get().pref.getBoolean("usingDebugCartCheckoutPath", false)
        }

    fun setApiOption(option: ApiOption) {
        App.get().pref.edit().let {
            it.putString("use_api_option", option.name)
            it.commit()
        }
    }

    /**
     * Passing null removes the key, so mallEnvType falls back to the production prefix.
     */
    fun setMallDomainPrefix(prefix: String?) {
        App.get().pref.edit().let {
            it.putString("mallDomainPrefix", prefix)
            it.commit()
        }
    }

    val mallEnvType: MallEnvType
        get() =
            if (CurrentBuildStrategy.strategy.isRelease) {
                MallEnvType.PRODUCTION
            } else {
                val pref = App.get().pref
                val production = MallEnvType.PRODUCTION
                // An unknown stored prefix also yields PRODUCTION.
                findByPrefix(pref.getString("mallDomainPrefix", production.prefix)!!) ?: production
            }
}

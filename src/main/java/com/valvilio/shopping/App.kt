package com.valvilio.shopping

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.webkit.CookieManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import api.option.ApiOption
import api.option.ApiOptionResolver
import com.valvilio.shopping.common.ActivityMonitor
import jp.co.valvilio.api.APIEnvConfig
import tw.com.valvilio.rakuemon.PickupApp

/**
 * The Application: the program's start. Holds the process-wide objects that the screens and
 * services reach through App.get() / App.instance.
 */
class App : Application() {

    val context: Context
        get() = applicationContext

    val pref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    // common-ui
    /** The app's settings store (the debug panel's switches and the cookie filter live here). */
    val preferences: SharedPreferences
        get() = pref

    // start-home
    /** The activity on top, for the services that show a dialog or read the current screen. */
    lateinit var activityMonitor: ActivityMonitor
        private set

    /** The web views' shared cookie store. */
    val cookieManager: CookieManager
        get() = CookieManager.getInstance()

    /** The Volley queue that the older API services send their requests on. */
    val queue: RequestQueue by lazy { Volley.newRequestQueue(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // start-home
        activityMonitor = ActivityMonitor(this)
        // The API environment the debug settings stored ("use_api_option"); production by default.
        ApiOptionResolver.apiOptionName = pref.getString("use_api_option", ApiOption.PRO.name)
        // The pickup sub-app talks to production unless the API layer is switched to staging.
        PickupApp.init(this, !APIEnvConfig.debugEnabled)
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        fun get(): App = instance

        // search-category
        /** Whether adult products are shown in searches; the search filter sets it. */
        @JvmStatic
        var isFlagSet: Boolean = false
    }
}

package com.valvilio.shopping

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import app.aggregator.AggregatorRepository
import app.aggregator.AggregatorRepositoryImpl
import app.maintenance.MaintenanceLifecycleCallbacks
import app.tracking.CartUrls
import coil.ImageLoader
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import api.option.ApiOption
import api.option.ApiOptionResolver
import com.valvilio.rakutenapi.io.aggregator.AggregatorApi
import com.valvilio.rakutenapi.io.aggregator.AggregatorApiRetrofitImpl
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy
import com.valvilio.shopping.applaunch.session.UserSession
import com.valvilio.shopping.common.ActivityMonitor
import com.valvilio.shopping.common.mall.MallConfigManager
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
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

    /** Marks the mall links with the app page they come from; the build strategy sets it at start. */
    var tracker: CartUrls = CartUrls()

    /** What this run of the app has seen and confirmed (rule dialogs, bundle selections). */
    val userSession = UserSession()

    /** The aggregator API on the API gateway that Remote Config names (`apicDomain`). */
    val repository: AggregatorRepository by lazy {
        AggregatorRepositoryImpl(RemoteConfigManager.apicDomain, AGGREGATOR_API_KEY)
    }
    val aggregatorAPIClient: AggregatorApi by lazy {
        AggregatorApiRetrofitImpl(RemoteConfigManager.apicDomain, AGGREGATOR_CLIENT_ID, AGGREGATOR_API_KEY)
    }

    /** The images of the Compose screens. */
    val imageLoader: ImageLoader by lazy { ImageLoader(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // start-home
        activityMonitor = ActivityMonitor(this)
        // maintenance and forced-update state, looked at on each resume
        registerActivityLifecycleCallbacks(MaintenanceLifecycleCallbacks())
        // The API environment the debug settings stored ("use_api_option"); production by default.
        ApiOptionResolver.apiOptionName = pref.getString("use_api_option", ApiOption.PRO.name)
        // The pickup sub-app talks to production unless the API layer is switched to staging.
        PickupApp.init(this, !APIEnvConfig.debugEnabled)
        MallConfigManager.INSTANCE.initialize(this)
        CurrentBuildStrategy.strategy.initialize(this)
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

        /** Whether the user confirmed their age in this run. */
        @JvmField
        val mainThreadFlag = MutableLiveData<Boolean>()

        /** Whether adult product images are shown under a translucent cover. */
        @JvmField
        val adultOverlayTranslucent = MutableLiveData<Boolean>()

        /** Whether the app is in the background. */
        @JvmField
        val background = MutableLiveData<Boolean>()

        /** The aggregator's client id and member API key: settings with no built-in value. */
        private val AGGREGATOR_CLIENT_ID: String get() = System.getProperty("aggregator.client.id", "")
        private val AGGREGATOR_API_KEY: String get() = System.getProperty("aggregator.apikey", "")
    }
}

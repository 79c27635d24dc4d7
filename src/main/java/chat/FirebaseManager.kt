package chat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvilio.shopping.App

/**
 * The Firebase services the app reads through one place; the remote config is the default app's
 * instance.
 */
object FirebaseManager {

    @JvmStatic
    fun getApi(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // sdk-tracking: the analytics instance of the app's context.
    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(App.instance)
}

package chat

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The Firebase services the app reads through one place; the remote config is the default app's
 * instance.
 */
object FirebaseManager {

    @JvmStatic
    fun getApi(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}

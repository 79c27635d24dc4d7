package chat

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.ChatRole

/**
 * The Firebase services the app reads through one place; the remote config is the default app's
 * instance. Each chat role signs in to its own Firebase app, named after the role, so that a
 * shopper and a merchant can be signed in at once.
 */
object FirebaseManager {

    @JvmStatic
    fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(App.get())

    /** The role's app, created on first use. */
    @Synchronized
    private fun getAppForRole(chatRole: ChatRole): FirebaseApp {
        val context = App.get()
        return FirebaseApp.getApps(context).firstOrNull { it.name == chatRole.name }
            ?: FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId(context.packageName).setApiKey("none").build(),
                chatRole.name
            )
    }

    internal fun getAuthForRole(chatRole: ChatRole): FirebaseAuth = FirebaseAuth.getInstance(getAppForRole(chatRole))

    internal fun getFirestoreForRole(chatRole: ChatRole): FirebaseFirestore =
        FirebaseFirestore.getInstance(getAppForRole(chatRole))

    internal fun getStorageForRole(chatRole: ChatRole): FirebaseStorage = FirebaseStorage.getInstance(getAppForRole(chatRole))
}

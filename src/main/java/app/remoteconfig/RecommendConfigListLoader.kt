/*
 * Parses the recommendConfigList remote config JSON array into RecommendConfigs. It falls back to
 * RemoteConfigDefaults.recommendDefaults when the parse yields null or when reading or parsing
 * throws, and it reports such exceptions to Crashlytics.
 */
package app.remoteconfig

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import android.util.Log

import com.valvilio.shopping.common.remoteConfig.RecommendConfigs

import chat.FirebaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

class RecommendConfigListLoader : () -> List<RecommendConfigs> {
    override fun invoke(): List<RecommendConfigs> {
        return try {
            val recommendConfigString = FirebaseManager.getRemoteConfig().getString("recommendConfigList")
            Log.d("RemoteConfigManager", "recommendConfigList: $recommendConfigString")
            // Generics are erased at runtime, so the type List<RecommendConfigs> is built
            // explicitly for Moshi to know the element type.
            val type = Types.newParameterizedType(MutableList::class.java, RecommendConfigs::class.java)
            // fromJson returns null for the JSON text null, which takes the elvis default. Empty
            // or malformed text throws instead and ends in the catch.
            RemoteConfigManager.moshi.adapter<List<RecommendConfigs>>(type, Util.NO_ANNOTATIONS, null)
                .fromJson(recommendConfigString)
                ?: RemoteConfigDefaults.recommendDefaults
        } catch (e: Exception) {
            Log.e("RemoteConfigManager", "recommendConfigList get() called exception: ", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            RemoteConfigDefaults.recommendDefaults
        }
    }
}

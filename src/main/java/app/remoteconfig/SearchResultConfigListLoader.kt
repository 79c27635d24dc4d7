/*
 * Turns the searchResultConfigList remote config JSON into a list of SearchConfigs. It falls back
 * to RemoteConfigDefaults.searchDefaults when the parse gives null or when an exception is thrown,
 * and it sends those exceptions to Crashlytics.
 */
package app.remoteconfig

import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import android.util.Log

import com.valvilio.shopping.common.remoteConfig.SearchConfigs

import chat.FirebaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SearchResultConfigListLoader : () -> List<SearchConfigs> {
    override fun invoke(): List<SearchConfigs> {
        return try {
            val searchRecommendConfigString =
                FirebaseManager.getRemoteConfig().getString("searchResultConfigList")
            Log.d("RemoteConfigManager", "searchResultConfigList: $searchRecommendConfigString")
            // Builds the parameterized List<SearchConfigs> type at runtime, because a class
            // literal cannot carry the element type.
            val type = Types.newParameterizedType(MutableList::class.java, SearchConfigs::class.java)
            // A literal null in the JSON gives null here and uses the default. Empty text or a
            // wrong shape throws and reaches the catch, which returns the same default.
            RemoteConfigManager.moshi.adapter<List<SearchConfigs>>(type, Util.NO_ANNOTATIONS, null)
                .fromJson(searchRecommendConfigString)
                ?: RemoteConfigDefaults.searchDefaults
        } catch (e: Exception) {
            // Logged with the throwable, so the stack trace shows whether the read or the parse
            // failed.
            Log.e("RemoteConfigManager", "searchResultConfigList get() called exception: ", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            RemoteConfigDefaults.searchDefaults
        }
    }
}

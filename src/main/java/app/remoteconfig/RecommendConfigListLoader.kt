package app.remoteconfig

import com.squareup.moshi.Types
import jsonutil.JavaTypes

import android.util.Log

import com.valvilio.shopping.common.remoteConfig.RecommendConfigs

import chat.FirebaseManager
import crashreport.ErrorReporter

class RecommendConfigListLoader : () -> List<RecommendConfigs> {
    override fun invoke(): List<RecommendConfigs> {
        return try {
            val recommendConfigString = FirebaseManager.api.getString("recommendConfigList")
            Log.d("RemoteConfigManager", "recommendConfigList: $recommendConfigString")
            // A parameterised list type is needed because a plain List class loses the element
            // type and would not yield RecommendConfigs objects.
            val type = Types.parameterized(MutableList::class.java, RecommendConfigs::class.java)
            RemoteConfigManager.gson.adapter<List<RecommendConfigs>>(type, JavaTypes.NO_ANNOTATIONS, null)
                .fromJson(recommendConfigString)
                ?: RemoteConfigDefaults.recommendDefaults
        } catch (e: Exception) {
            // Any failure, including malformed JSON, is logged and reported, and the bundled
            // defaults are returned so callers never get an exception.
            Log.e("RemoteConfigManager", "recommendConfigList get() called exception: ", e)
            ErrorReporter.get().report(e)
            RemoteConfigDefaults.recommendDefaults
        }
    }
}

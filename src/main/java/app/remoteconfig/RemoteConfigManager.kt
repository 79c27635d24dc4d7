/*
 * Holds app-wide settings read from Firebase Remote Config. The first access to the object runs
 * init, which sets the minimum fetch interval, registers a real-time update listener, and starts a
 * fetch-and-activate whose completion goes to FetchCompleteListener. The getters and parsers read
 * raw strings by key and turn them into typed values with the shared Moshi instance. Parse
 * failures are logged and give null or an empty list instead of throwing. Maintenance and theme
 * state are published through LiveData: updateMaintenanceMode posts the parsed window,
 * getActiveMaintenanceMode checks it against server time, and updateThemeConfig keeps a theme only
 * while the device clock is inside its range.
 */
package app.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import android.net.Uri
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import api.option.ConcurrentMapFactory
import app.bookmark2.DateHelper
import app.debugsettings.DebugSettingsHolder
import app.debugsettings.HiddenSettings
import chat.FirebaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valvilio.shopping.common.remoteConfig.ForceUpdateInfo
import com.valvilio.shopping.common.remoteConfig.MaintenanceModeInfo
import com.valvilio.shopping.common.remoteConfig.ThemeConfig
import com.valvilio.shopping.common.remoteConfig.ThemeConfigJson
import java.time.ZoneId
import java.util.Date

object RemoteConfigManager {

    val moshi: Moshi by lazy(MoshiProvider())
    /**
     * Starts false and is set to true after each updateThemeConfig run, whether or not a theme was
     * applied.
     */
    val themeReady = MutableLiveData(false)
    /**
     * Non-null only while a parsed theme's time range contains the device time at the moment
     * updateThemeConfig ran.
     */
    var currentTheme: ThemeConfig? = null

    val promotionShopsLoader by lazy { PromotionShopsLoader() }
    val shopLabelIgnoreIdsLoader by lazy { ShopLabelIgnoreIdsLoader() }

    //Maintenance Mode
    val maintenanceModeInfo = MutableLiveData<MaintenanceModeInfo?>(null)

    //Category List
    val notificationCategoryInfoLoader by lazy { NotificationCategoryInfoLoader() }

    // Merchant List
    val merchantNotificationCategoryInfoLoader by lazy { MerchantNotificationCategoryInfoLoader() }

    //Category Recommend
    val recommendConfigListLoader by lazy { RecommendConfigListLoader() }

    //Search result Recommend
    val searchResultConfigListLoader by lazy { SearchResultConfigListLoader() }

    init {
        val remoteConfig = FirebaseManager.getRemoteConfig()
        val builder = FirebaseRemoteConfigSettings.Builder()
        // A fetch is skipped if the cached values are newer than this interval: 3600 seconds when
        // the debug settings are HiddenSettings, and 10 seconds otherwise.
        val interval: Long = if (DebugSettingsHolder.settings is HiddenSettings) 60 * 60L
        else 10L
        require(interval >= 0L) {
            "Minimum interval between fetches has to be a non-negative number. " +
                    "$interval is an invalid argument"
        }
        builder.setMinimumFetchIntervalInSeconds(interval)
        val settings = builder.build()
        remoteConfig.setConfigSettingsAsync(settings)
        val listener = RealTimeConfigUpdateListener(remoteConfig)
        // Register the real-time update listener and start listening
        remoteConfig.addOnConfigUpdateListener(listener)

        // Activation makes fetched values visible to the getString calls below; until it
        // completes, those calls see previously activated values or defaults.
        FirebaseManager.getRemoteConfig()
            .fetchAndActivate()
            .addOnCompleteListener(FetchCompleteListener())
    }

    val apicDomain: String
        @JvmName("apicDomain") get() = getApicDomain()

    fun getApicDomain(): String {
        val domain =
            FirebaseManager.getRemoteConfig().getString("apicDomain")
        Log.d("RemoteConfigManager", "apicDomain: $domain")
        val uri = Uri.parse(domain)
        val schemeWithHost = "${uri.scheme}://${uri.authority}"
        // Only scheme and authority (host and port) are kept, so any path or query in the remote value is
        // dropped; if either part is missing the text holds "null" and fails the URL check,
        // falling back to the built-in gateway.
        val targetDomain = if (Patterns.WEB_URL.matcher(schemeWithHost).matches()) {
            schemeWithHost
        } else if (ConcurrentMapFactory.isDevlike()) {
            "https://staging-gateway.example"
        } else {
            "https://gateway.example"
        }
        return targetDomain
    }

    /**
     * An empty or malformed "forceUpdate" string makes fromJson throw, for example an EOFException
     * on empty input. It is caught, recorded in Crashlytics and turned into null. The JSON literal
     * null also gives null.
     */
    fun getForceUpdateInfo(): ForceUpdateInfo? {
        return try {
            val forceUpdateStr =
                FirebaseManager.getRemoteConfig().getString("forceUpdate")
            Log.d("RemoteConfigManager", "forceUpdate: $forceUpdateStr")
            moshi.adapter(ForceUpdateInfo::class.java).fromJson(forceUpdateStr)
        } catch (ex: Exception) {
            Log.e("RemoteConfigManager", "forceUpdateInfo get() called", ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
            null
        }
    }

    /**
     * Both ends are inclusive. With from = 1000 and to = 2000, a time of 2000 is in range and 2001
     * is not. A null bound gives false, and a null time throws NullPointerException through the !!
     * operator.
     */
    private fun isWithinRange(from: Date?, to: Date?, time: Long?): Boolean {
        val result = if (from == null || to == null) false else {
            (from.time..to.time).contains(time!!)
        }
        return result
    }

    /**
     * An empty string gives an empty list without parsing. '["a","b"]' gives [a, b]; the JSON
     * literal null gives an empty list through orEmpty; malformed input is logged and also gives
     * an empty list.
     */
    fun parseStringList(oriString: String): List<String> {
        return if (oriString.isNotEmpty()) {
            try {
                val typeRef = Types.newParameterizedType(List::class.java, String::class.java)
                moshi.adapter<List<String>>(typeRef).fromJson(oriString)
                    .orEmpty()
            } catch (ex: Exception) {
                Log.e("RemoteConfigManager", "exception: ", ex)
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    internal fun parseMaintenanceMode(jsonString: String): MaintenanceModeInfo? {
        if (jsonString.isEmpty()) return null
        return try {
            val serializer = moshi
                .adapter(MaintenanceModeInfo::class.java)
            val result = serializer.fromJson(jsonString)
            when {
                result == null -> {
                    null
                }

                // before is strict, so a window whose end equals its start passes this check.
                result.endTime.before(result.startTime) -> {
                    Log.e(
                        "RemoteConfigManager",
                        "parseMaintenanceMode: invalid time range start=${result.startTime}, end=${result.endTime}"
                    )
                    null
                }

                else -> {
                    // Blank titles and messages are stored as null, so consumers only need a null
                    // check.
                    val title = result.title.takeIf { !it.isNullOrBlank() }
                    val message = result.message.takeIf { !it.isNullOrBlank() }
                    result.copy(title = title, message = message)
                }
            }
        } catch (ex: Exception) {
            Log.e("RemoteConfigManager", "parseMaintenanceMode exception: ", ex)
            null
        }
    }

    /**
     * Both times are parsed as GMT+8 wall-clock strings. The result is null if either time is
     * missing, the input is empty, or anything throws. A missing colorMode becomes 0. An end that
     * precedes the start is not rejected here, but it gives an empty range, so updateThemeConfig
     * never applies such a theme.
     */
    internal fun parseThemeConfig(jsonString: String): ThemeConfig? {
        return try {
            if (jsonString.isEmpty()) {
                null
            } else {
                val serializer = moshi.adapter(ThemeConfigJson::class.java)
                val json = serializer.fromJson(jsonString)
                if (json == null) {
                    null
                } else {
                    val startTime = json.startTime?.let {
                        DateHelper.parseDate(
                            it,
                            "yyyy-MM-dd HH:mm:ss",
                            ZoneId.of("GMT+8")
                        )
                    }
                    val endTime = json.endTime?.let {
                        DateHelper.parseDate(
                            it,
                            "yyyy-MM-dd HH:mm:ss",
                            ZoneId.of("GMT+8")
                        )
                    }

                    if (startTime == null || endTime == null) {
                        Log.e(
                            "RemoteConfigManager",
                            "parseThemeConfig: Missing required fields (startTime or endTime)"
                        )
                        null
                    } else {
                        ThemeConfig(
                            colorMode = json.colorMode ?: 0,
                            topHeaderImageUrl = json.topHeaderImageUrl,
                            startTime = startTime,
                            endTime = endTime
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e("RemoteConfigManager", "parseThemeConfig exception: ", ex)
            null
        }
    }

    /**
     * An empty remoteValue goes straight to defaultJson. A remote value that throws is logged and
     * replaced by a parse of defaultJson. Null comes back when the default also fails, or when
     * either input is the JSON literal null; no fallback happens in that second case.
     */
    fun <T> parseWithDefault(
        remoteKey: String,
        remoteValue: String,
        defaultJson: String,
        adapter: JsonAdapter<T>
    ): T? {
        return try {
            adapter.fromJson(remoteValue.takeIf { it.isNotEmpty() } ?: defaultJson)
        } catch (ex: Exception) {
            Log.e("RemoteConfigManager", "Failed to parse $remoteKey from remote config, using default", ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
            try {
                adapter.fromJson(defaultJson)
            } catch (defaultEx: Exception) {
                // CRITICAL: Default config is malformed, this is a programming error
                Log.e("RemoteConfigManager", "CRITICAL: Failed to parse default value for $remoteKey. Default JSON may be malformed.", defaultEx)
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Invalid default config for $remoteKey", defaultEx))
                null
            }
        }
    }

    /**
     * Works from the last value posted to maintenanceModeInfo, so an updateMaintenanceMode call
     * whose post has not yet been delivered is not seen. Uses server time rather than the device
     * clock, which updateThemeConfig uses.
     */
    suspend fun getActiveMaintenanceMode(): MaintenanceModeInfo? {
        val server: Long = DateHelper.fetchServerTime()
        val info: MaintenanceModeInfo? = maintenanceModeInfo.value
        val result = when {
            info == null -> {
                null
            }

            // Checked again here because maintenanceModeInfo is public and mutable, so its value
            // may not have gone through parseMaintenanceMode.
            info.endTime.before(info.startTime) -> {
                null
            }

            isWithinRange(
                info.startTime,
                info.endTime,
                server
            ) -> {
                info
            }

            else -> {
                null
            }
        }
        return result
    }

    @Synchronized
    fun updateMaintenanceMode() {
        val maintenanceString = FirebaseManager.getRemoteConfig().getString("maintenanceMode")
        Log.d("RemoteConfigManager", "updateMaintenanceModeInfo: $maintenanceString")
        val info = parseMaintenanceMode(maintenanceString)
        maintenanceModeInfo.postValue(info)
    }

    @Synchronized
    fun updateThemeConfig() {
        val themeJson = FirebaseManager.getRemoteConfig().getString("themeConfig")
        val theme: ThemeConfig? = parseThemeConfig(themeJson)
        val now: Long = System.currentTimeMillis()
        // This is null when no theme was parsed, which the takeIf below treats the same as out of
        // range.
        val inRange = theme?.let { isWithinRange(it.startTime, it.endTime, now) }
        currentTheme = theme.takeIf { inRange == true }
        // Posted even when no theme applies, so observers waiting on this flag learn that
        // evaluation finished and can read currentTheme.
        themeReady.postValue(true)
    }
}

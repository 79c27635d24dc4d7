/*
 * Gives the app typed access to remote-config values and sets remote config up on first use. The
 * object's init block loads in-app defaults from a bundled XML resource, applies a fetch interval
 * chosen by build environment, and starts a fetch-and-activate. When that fetch completes, the
 * theme config is recomputed. List and JSON values are parsed with Gson, and fallbacks are used
 * when they are missing or malformed. Values held in lazy properties are read only once per
 * process, while the other getters read remote config again on every call.
 */
package com.valvilio.shopping.common.remoteConfig

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData

import chat.FirebaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.valvilio.shopping.App
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.time.ZoneId
import java.util.Date

import environment.BuildEnvironments
import environment.ProductionEnvironment

import apiconfig.ApiDomains

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.valvilio.shopping.R

/**
 * Kotlin runs the property initializers above the init block first, so the fallback config lists
 * already exist when initFirebaseRemoteConfig runs on first access to this object.
 */
object RemoteConfigManager {

    /** This object itself, for callers written against a singleton accessor. */
    val instance: RemoteConfigManager get() = this

    /**
     * Config groups are read lazily from remote config on first access.
     */
    val promotionShops by lazy { parseStringList(FirebaseManager.getRemoteConfig().getString("promotionShops")) }
    /**
     * Delegates to RemoteConfigUtil on each read; it is not cached here.
     */
    val promotionInfo get() = RemoteConfigUtil.promotionInfo
    /**
     * The search and recommendation source settings used when remote config has none (or an
     * unreadable one).
     */
    val searchConfigs = listOf(
        SearchConfigs(
            listOf(
                SourceConfig(
                    source = "gsp",
                    count = 20,
                    repeat = -1
                )
            )
        )
    )
    /**
     * The fallback used by recommendConfigsList when the recommendConfigList key is missing or
     * cannot be parsed.
     */
    val recommendConfigs = listOf(
        RecommendConfigs(
            productDetail = listOf(
                SourceConfig(
                    source = "item",
                    count = 30,
                    repeat = 1
                )
            )
        )
    )
    /**
     * The property getter would otherwise compile to getShopLabelIgnoreIds and clash on the JVM
     * with the explicit function of that name below; the annotations on the next lazy properties
     * serve the same purpose.
     */
    @get:JvmName("shopLabelIgnoreIdsValue")
    private val shopLabelIgnoreIds by lazy { parseStringList(FirebaseManager.getRemoteConfig().getString("shopLabelIgnoreIds")) }
    /**
     * Evaluated once on first access. If that happens before the fetch activates, the defaults or
     * previously activated values stay in use for the rest of the process.
     */
    val searchResultConfigList: List<SearchConfigs> by lazy {
        parseList("searchResultConfigList", SearchConfigs::class.java) ?: searchConfigs
    }
    @get:JvmName("recommendConfigsListValue")
    private val recommendConfigsList by lazy {
        parseList("recommendConfigList", RecommendConfigs::class.java) ?: recommendConfigs
    }
    @get:JvmName("notificationCategoryInfoValue")
    private val notificationCategoryInfo by lazy {
        parseJson<NotificationCategoryInfo>("notificationCategoryInfo", NotificationCategoryInfo::class.java)
    }
    @get:JvmName("merchantNotificationCategoryInfoValue")
    private val merchantNotificationCategoryInfo by lazy {
        parseJson<NotificationCategoryInfo>("merchantNotificationCategoryInfo", NotificationCategoryInfo::class.java)
    }
    /**
     * String.toBoolean gives true only for "true" in any letter case; an empty or any other string
     * gives false.
     */
    val isAddonAvailable: Boolean get() = FirebaseManager.getRemoteConfig().getString("isAddonAvailable").toBoolean()
    /**
     * Flips to true each time refreshThemeConfig finishes, so observers know themeConfig has been
     * evaluated, even when it ended up null.
     */
    val themeConfigInitialized = MutableLiveData(false)
    /**
     * Null when the key is empty, the JSON does not parse, or the current time is outside its
     * start and end window.
     */
    var themeConfig: ThemeConfig? = null
        private set

    init {
        initFirebaseRemoteConfig()
    }

    /**
     * The JvmName avoids a JVM clash between this getter and the getApicDomain function.
     */
    val apicDomain: String
        @JvmName("apicDomain") get() = getApicDomain()

    /**
     * Only the scheme and authority of the configured value are kept, so any path, query or
     * fragment is dropped. If the result is not a web URL by Patterns.WEB_URL,
     * ApiDomains.defaultApicDomain is returned.
     */
    fun getApicDomain(): String {
        val remoteConfig = FirebaseManager.getRemoteConfig()
        val apicDomain = remoteConfig.getString("apicDomain")
        Log.d("RemoteConfigManager", "apicDomain: $apicDomain")
        val apicDomainUri = Uri.parse(apicDomain)
        val formattedDomain = "${apicDomainUri.scheme}://${apicDomainUri.authority}"
        return if (android.util.Patterns.WEB_URL.matcher(formattedDomain).matches()) {
            formattedDomain
        } else {
            ApiDomains.defaultApicDomain
        }
    }

    /**
     * Only a JsonSyntaxException is caught; it is logged, recorded in Crashlytics and turned into
     * a null result.
     */
    fun getForceUpdateInfo(): ForceUpdateInfo? {
        return try {
            val remoteConfig = FirebaseManager.getRemoteConfig()
            val forceUpdateJson = remoteConfig.getString("forceUpdate")
            Log.d("RemoteConfigManager", "forceUpdate: $forceUpdateJson")
            return GsonBuilder().create().fromJson(forceUpdateJson, ForceUpdateInfo::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e("RemoteConfigManager", "forceUpdateInfo get() called")
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Parses the XML by hand into key/value pairs. Each entry element is expected to hold key and
     * value children. Parse or IO errors are logged, and whatever was parsed up to that point is
     * still passed to setDefaultsAsync.
     */
    private fun initFirebaseRemoteConfig() {
        val remoteConfig = FirebaseManager.getRemoteConfig()

        // Read the in-app default values (key/value entries) from the bundled XML resource
        val context: Context = App.get()
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Remembers the open tag so the TEXT event that follows can be assigned to
                        // key or value.
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Only the closing tag of an entry commits a pair; an entry that lacks a
                        // key or a value is logged and skipped.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Resetting here stops a key or value from one entry carrying over
                            // into the next.
                            key = null
                            value = null
                        }
                        // Clearing the tag on every closing tag means whitespace text between
                        // elements is ignored instead of being treated as a value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Store the parsed defaults in the default config cache
        remoteConfig.setDefaultsAsync(defaults as Map<String, Any>)

        // The minimum fetch interval is 3600 seconds in production and 10 seconds in any other
        // environment.
        val fetchInterval = if (BuildEnvironments.current() is ProductionEnvironment) 3600L else 10L
        val settings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(fetchInterval).build()
        remoteConfig.setConfigSettingsAsync(settings)

        // The complete listener runs whether the fetch succeeds or fails, so the theme config is
        // always re-read from whatever values are active.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            refreshThemeConfig()
        }
    }

    /**
     * For example, the JSON array ["a","b"] gives the list [a, b]. An empty string, a JSON null,
     * or malformed JSON gives an empty list.
     */
    fun parseStringList(oriString: String): List<String> {
        if (oriString.isNotEmpty()) {
            try {
                val listType = object : TypeToken<List<String>>() {}.type
                return Gson().fromJson<List<String>>(oriString, listType) ?: emptyList()
            } catch (e: JsonSyntaxException) {
                Log.e("RemoteConfigManager", "exception: ", e)
            }
        }
        return emptyList()
    }

    /**
     * The input is always decoded as a ThemeConfig even though the return type is Any?. Date
     * fields are read as "yyyy-MM-dd HH:mm:ss" in GMT+8 by StrictDateTypeAdapter, and any
     * exception, including a rejected date, yields null.
     */
    fun parseJsonWithLocaleDate(jsonString: String): Any? {
        if (jsonString.isNotEmpty()) {
            try {
                val builder = GsonBuilder()
                val zoneId = ZoneId.of("GMT+8")
                val dateTypeAdapter = StrictDateTypeAdapter(zoneId)
                val gson = builder.registerTypeAdapter(Date::class.java, dateTypeAdapter).create()
                val parsedJson = gson.fromJson(jsonString, ThemeConfig::class.java)
                Log.d("RemoteConfigManager", "parseJsonWithLocaleDateFormat: $parsedJson")
                return parsedJson
            } catch (e: Exception) {
                Log.e("RemoteConfigManager", "exception: ", e)
                return null
            }
        }
        return null
    }

    /**
     * Synchronized so that concurrent calls cannot interleave the assignment of themeConfig with
     * its date-window check.
     */
    @Synchronized
    fun refreshThemeConfig() {
        val remoteConfig = FirebaseManager.getRemoteConfig()
        val fetchedThemeConfigJson = remoteConfig.getString("themeConfig")
        themeConfig = parseJsonWithLocaleDate(fetchedThemeConfigJson) as ThemeConfig?
        themeConfig?.let {
            val curStartDate: Date? = it.startTime
            val curEndDate: Date? = it.endTime
            val now = System.currentTimeMillis()
            // The range includes both ends. For example, with start 1000, end 2000 and now 2000,
            // the config is kept. A missing start or end, or an end before the start (an empty
            // range), clears it.
            val inRange = curStartDate != null && curEndDate != null
                    && (curStartDate.time..curEndDate.time).contains(now)
            if (!inRange) {
                themeConfig = null
            }
        }
        // postValue allows this to run off the main thread, such as from the fetch listener.
        themeConfigInitialized.postValue(true)
    }

    /** Called once the start-up fetch has finished, successful or not. */
    fun onFetchComplete() {
        refreshThemeConfig()
    }

    /**
     * Read from remote config on every call, so it reflects the latest activated value.
     */
    fun getIsChatAvailable(): Boolean = FirebaseManager.getRemoteConfig().getString("isChatAvailable").toBoolean()

    fun getIsAddonAvailable(): Boolean = isAddonAvailable

    fun getShopLabelIgnoreIds(): List<String> = shopLabelIgnoreIds

    fun getRecommendConfigsList(): List<RecommendConfigs> = recommendConfigsList

    fun getNotificationCategoryInfo(): NotificationCategoryInfo? = notificationCategoryInfo

    fun getMerchantNotificationCategoryInfo(): NotificationCategoryInfo? = merchantNotificationCategoryInfo

    fun isForceUpdateRequired(currentVersionName: String): Boolean =
        RemoteConfigUtil.isForceUpdateRequired(currentVersionName)

    fun isWithinPeriod(startTime: Date?, endTime: Date?, currentTimeMillis: Long?): Boolean =
        RemoteConfigUtil.isWithinPeriod(startTime, endTime, currentTimeMillis)

    fun isPromotionShop(shopUrl: String, shopList: List<String>): Boolean =
        RemoteConfigUtil.isShopInList(shopUrl, shopList)

    /**
     * Same result as isPromotionShop.
     */
    fun containsShop(shopUrl: String, shopList: List<String>): Boolean = isPromotionShop(shopUrl, shopList)

    /** Null when the key is empty or does not parse; the error is reported. */
    private fun <T> parseJson(key: String, type: java.lang.reflect.Type): T? = try {
        // An empty value returns null before Gson is called.
        FirebaseManager.getRemoteConfig().getString(key).takeIf { it.isNotEmpty() }?.let { Gson().fromJson<T>(it, type) }
    } catch (e: JsonSyntaxException) {
        Log.e("RemoteConfigManager", "$key get() called exception: ", e)
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

    /**
     * Building the parameterized List type lets Gson create elements of the given class instead of
     * generic maps.
     */
    private fun <T> parseList(key: String, type: Class<T>): List<T>? =
        parseJson<List<T>>(key, TypeToken.getParameterized(List::class.java, type).type)
}

package com.valvilio.shopping.common.remoteConfig

import R6.y_2

import remoteconfig.BannerConfigsInitializer
import remoteconfig.CategoryConfigsInitializer
import remoteconfig.FeatureConfigsInitializer
import remoteconfig.ForceUpdateInfo
import remoteconfig.MenuConfigsInitializer
import remoteconfig.PromoConfigsInitializer
import remoteconfig.ShopConfigsInitializer
import remoteconfig.ThemeConfig

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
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

import n8.d_2
import n8.e_2
import n8.k

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import ya.H_2

object RemoteConfigManager {

    /**
     * Config groups are built lazily by their initializers on first access.
     */
    val featureConfigs = lazy(FeatureConfigsInitializer())
    val promoConfigs = lazy(PromoConfigsInitializer())
    /**
     * The search and recommendation source settings are fixed in code rather than read from remote
     * config.
     */
    val searchConfigs = listOf(
        SearchConfigs(
            listOf(
                SourceConfig(
                    type = "gsp",
                    limit = 20,
                    offset = -1
                )
            )
        )
    )
    val recommendConfigs = listOf(
        RecommendConfigs(
            sourceConfigs = listOf(
                SourceConfig(
                    type = "item",
                    limit = 30,
                    offset = 1
                )
            )
        )
    )
    val bannerConfigs = lazy(BannerConfigsInitializer())
    val categoryConfigs = lazy(CategoryConfigsInitializer())
    val shopConfigs = lazy(ShopConfigsInitializer())
    val menuConfigs = lazy(MenuConfigsInitializer())
    val themeConfigLoaded = MutableLiveData(false)
    var themeConfig: ThemeConfig? = null
        private set

    /**
     * Loading defaults and starting a fetch happens once, on first use of this object.
     */
    init {
        initFirebaseRemoteConfig()
    }

    fun getApicDomain(): String {
        val remoteConfig = H_2.e()
        val apicDomain = remoteConfig.d("apicDomain")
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
     * Returns null and reports the error when the remote value is not valid JSON.
     */
    fun getForceUpdateInfo(): ForceUpdateInfo? {
        return try {
            val remoteConfig = H_2.e()
            val forceUpdateJson = remoteConfig.d("forceUpdate")
            Log.d("RemoteConfigManager", "forceUpdate: $forceUpdateJson")
            return GsonBuilder().a().d(ForceUpdateInfo::class.java, forceUpdateJson)
        } catch (e: JsonSyntaxException) {
            Log.e("RemoteConfigManager", "forceUpdateInfo get() called")
            S6.h_2.a().b(e)
            null
        }
    }

    /**
     * Loads in-app defaults from the bundled XML, stores them as the default config, sets the
     * fetch interval, then starts a fetch that refreshes the theme when it completes.
     */
    private fun initFirebaseRemoteConfig() {
        val remoteConfig = H_2.e()

        // Read the in-app default values (key/value entries) from the bundled XML resource
        val context: Context = remoteConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // Each entry is expected as an entry element holding key and value elements.
                val xml: XmlPullParser = resources.getXml(2132082694)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // key and value are reset after every entry so a half-filled entry cannot
                        // leak into the next one.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag stops whitespace text between elements from being taken
                        // as a key or value.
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
                    // A parse or IO error stops reading; defaults collected so far are still
                    // stored below.
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Store the parsed defaults in the default config cache
        try {
            val containerBuilder = ConfigContainer.c()
            containerBuilder.a = JSONObject(defaults)
            val defaultConfigs = containerBuilder.a()
            remoteConfig.f.d(defaultConfigs).onSuccessTask(y_2.INSTANCE, d_2())
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void?>(null)
        }

        // Production builds fetch at most hourly, other builds every 10 seconds
        val settingsBuilder = k.a_2()
        // Production fetches at most every 3600 seconds (one hour); other builds every 10 seconds.
        val fetchInterval = if (BuildEnvironments.current() is ProductionEnvironment) 3600L else 10L
        if (fetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $fetchInterval is an invalid argument"
            )
        }
        settingsBuilder.b = fetchInterval
        val settings = k(settingsBuilder)
        Tasks.call(remoteConfig.c, e_2(remoteConfig, settings))

        // The theme is refreshed whether the fetch succeeded or failed, so the cached or default
        // value is still applied.
        remoteConfig.a().addOnCompleteListener {
            refreshThemeConfig()
        }
    }

    /**
     * Parses a JSON string array; empty or malformed input yields an empty list.
     */
    fun parseStringList(oriString: String): List<String> {
        if (oriString.isNotEmpty()) {
            try {
                val listType = object : TypeToken<List<String>>() {}.type
                return Gson().f(oriString, listType) ?: emptyList()
            } catch (e: JsonSyntaxException) {
                Log.e("RemoteConfigManager", "exception: ", e)
            }
        }
        return emptyList()
    }

    /**
     * Dates in the theme JSON are read as GMT+8 wall-clock times in the form "yyyy-MM-dd
     * HH:mm:ss"; any parse error yields null.
     */
    fun parseJsonWithLocaleDate(jsonString: String): Any? {
        if (jsonString.isNotEmpty()) {
            try {
                val builder = GsonBuilder()
                val zoneId = ZoneId.of("GMT+8")
                val dateTypeAdapter = StrictDateTypeAdapter(zoneId)
                val gson = builder.b(Date::class.java, dateTypeAdapter).a()
                val parsedJson = gson.d(ThemeConfig::class.java, jsonString)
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
     * Synchronized so concurrent refreshes cannot interleave the parse and the date-range check on
     * themeConfig.
     */
    @Synchronized
    fun refreshThemeConfig() {
        val remoteConfig = H_2.e()
        val fetchedThemeConfigJson = remoteConfig.d("themeConfig")
        themeConfig = parseJsonWithLocaleDate(fetchedThemeConfigJson) as ThemeConfig?
        themeConfig?.let {
            val curStartDate = it.startDate
            val curEndDate = it.endDate
            val now = System.currentTimeMillis()
            // The theme is kept only while now lies between its start and end inclusive; a missing
            // date discards it.
            val inRange = curStartDate != null && curEndDate != null
                    && (curStartDate.time..curEndDate.time).contains(now)
            if (!inRange) {
                themeConfig = null
            }
        }
        // Marks loading as done even when no theme applies, so observers stop waiting.
        themeConfigLoaded.i(true)
    }
}

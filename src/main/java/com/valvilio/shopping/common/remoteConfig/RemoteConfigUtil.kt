/*
 * Reads feature flags and JSON settings from Firebase Remote Config and turns them into typed
 * values. The lists and the promotion info are parsed with Gson on first access and then cached
 * for the life of the object, while force update info is read again on every call. Malformed or
 * empty JSON becomes an empty list or null instead of an exception. The remaining helpers compare
 * shops, time periods and app version names against these values.
 */
package com.valvilio.shopping.common.remoteConfig

import androidx.annotation.VisibleForTesting
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import chat.FirebaseManager
import java.util.Date
import jp.co.valvilio.api.APIEnvConfig

/**
 * Util class to provide remote configs
 */
object RemoteConfigUtil {
    /**
     * Evaluated once per process, so remote config values fetched later do not change it.
     */
    val showDefaultProductListUI: Boolean by lazy { isProductListUIEnabled() }

    private val shopLabelIgnoreIdsLazy = lazy {
        val jsonString =
            FirebaseManager.getRemoteConfig().getString("shopLabelIgnoreIds")
        parseJsonStringToList(jsonString)
    }
    val shopLabelIgnoreIds get() = shopLabelIgnoreIdsLazy.value

    private val promotionShopsLazy = lazy {
        val promotionShops = FirebaseManager.getRemoteConfig().getString("promotionShops")
        parseJsonStringToList(promotionShops)
    }
    val promotionShops get() = promotionShopsLazy.value

    private val promotionInfoLazy = lazy {
        val promotionInfo = FirebaseManager.getRemoteConfig().getString("promotionInfo")
        parseJson(promotionInfo, PromotionInfo::class.java)
    }
    val promotionInfo get() = promotionInfoLazy.value

    /**
     * Not cached, so remote config is read on every call; malformed JSON is reported to
     * Crashlytics and yields null.
     */
    fun getForceUpdateInfo(): ForceUpdateInfo? {
        return try {
            val forceUpdate = FirebaseManager.getRemoteConfig().getString("forceUpdate")
            val gson = GsonBuilder().create()
            gson.fromJson(forceUpdate, ForceUpdateInfo::class.java)
        } catch (e: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    // Reads the product list UI version from remote config
    private fun isProductListUIEnabled(): Boolean {
        val productListUIVersion =
            FirebaseManager.getRemoteConfig().getString("productListUIVersion")
        return isRemoteConfigEnabled("B", productListUIVersion)
    }

    @VisibleForTesting
    fun isRemoteConfigEnabled(default: String, allowedVersion: String?): Boolean {
        // An empty or missing value counts as enabled, and so does a case-insensitive match; with
        // default "B", both "b" and "" give true while "A" gives false.
        return allowedVersion.isNullOrEmpty() || allowedVersion.equals(default, true)
    }

    @VisibleForTesting
    fun parseJsonStringToList(oriString: String): List<String> {
        if (oriString.isNotEmpty()) {
            val gson = Gson()
            try {
                val listType = object : TypeToken<List<String>>() {}.type
                return gson.fromJson<List<String>>(oriString, listType) ?: emptyList()
            } catch (e: JsonSyntaxException) {
            }
        }
        return emptyList()
    }

    /**
     * Checks if a shop is within a list
     * @return true if found
     */
    fun isShopInList(shopUrl: String, shopList: List<String>): Boolean {
        // Needs an exact match; an empty shopUrl gives false even when the list holds an empty
        // string, because the element found is itself empty.
        shopList.firstOrNull { it == shopUrl }.let {
            return !it.isNullOrEmpty()
        }
    }

    /**
     * Checks if a time is between  a start and end time
     * @return true if in period
     */
    fun isWithinPeriod(startTime: Date?, endTime: Date?, currentTimeMillis: Long?): Boolean {
        // Both bounds are inclusive, and a null argument in any position gives false.
        if (startTime != null && endTime != null && currentTimeMillis != null) {
            val startTimeInMillis = startTime.time
            val endTimeInMillis = endTime.time
            return startTimeInMillis <= currentTimeMillis && endTimeInMillis >= currentTimeMillis
        }
        return false
    }

    /**
     * Checks if current version is forced to update
     * @return true if need to force update
     */
    fun isForceUpdateRequired(currentVersionName: String): Boolean {
        try {
            val forceUpdateInfo = getForceUpdateInfo() ?: return false
            // Drops any suffix after the first hyphen, so "1.2.3-debug" becomes [1, 2, 3].
            val currentVersion =
                currentVersionName.split("-")[0].split(".").map { it.toInt() }
            val minVersionOfString = forceUpdateInfo.minVersion!!.split(".")
            val minVersionOfInt = minVersionOfString.map { it.toInt() }
            // The parts are compared in order. With minVersion 1.3.0 and current 1.2.5, the major
            // check fails, the minor check finds 3 > 2, and an update is required. Current 1.3.0
            // passes all three checks, so only the forceUpdateToVersion check below can still
            // force it.
            val isMajorVersionCode = minVersionOfInt[0] > currentVersion[0]
            val isMinorVersionCode =
                !isMajorVersionCode && minVersionOfInt[0] == currentVersion[0] && minVersionOfInt[1] > currentVersion[1]
            val isPatchNumber =
                !isMajorVersionCode && !isMinorVersionCode && minVersionOfInt[0] == currentVersion[0] && minVersionOfInt[1] == currentVersion[1] && minVersionOfInt[2] > currentVersion[2]

            return isMajorVersionCode || isMinorVersionCode || isPatchNumber ||
                (!forceUpdateInfo.forceUpdateToVersion.isNullOrEmpty() && forceUpdateInfo.forceUpdateToVersion.contains(
                    currentVersionName.split("-")[0]
                ))
        } catch (e: Exception) {
            // Any failure, such as a missing minVersion, a non-numeric part or too few parts, is
            // rethrown in debug; otherwise it is recorded and the method returns false.
            if (APIEnvConfig.debugEnabled) {
                throw e
            }
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        return false
    }

    @VisibleForTesting
    fun <T> parseJson(jsonString : String, type: Class<T>): T? {
        // An empty string yields null without parsing; Date fields are read in yyyy-MM-dd HH:mm:ss
        // form, and a syntax error also yields null.
        if (jsonString.isNotEmpty()) {
            try {
                val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                return gson.fromJson(jsonString, type)
            } catch (e: JsonSyntaxException) {
            }
        }
        return null
    }
}

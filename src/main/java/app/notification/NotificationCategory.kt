/*
 * Builds the visible notification categories from remote config, puts a synthetic "all" category
 * first, and caches the list in a top-level variable that the ID-collection and history-matching
 * functions read.
 */
package app.notification

import com.valvilio.tech.mobile.push.model.HistoryData
import app.remoteconfig.RemoteConfigManager
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo.Category

fun hasMatchingHistory(historyDataList: List<HistoryData>): Boolean {
    val visibleCategories: List<Category> =
        getVisibleCategories() ?: return false
    val pushTypeIds: Set<String> = collectPushTypeIds(visibleCategories)
    if (historyDataList.isEmpty() || pushTypeIds.isEmpty()) return false
    for (pushTypeId in pushTypeIds) {
        for (historyData in historyDataList) {
            if (historyData.pushType == pushTypeId) return true
        }
    }
    return false
}

var categoryCache: List<Category>? = null

var visibleCategoryCache: List<Category>? = null

fun collectPushTypeIds(visibleCategories: List<Category>): Set<String> {
    val list = ArrayList<String>()
    for (category in visibleCategories) {
        list.addAll(getPushTypeIds(category) ?: emptySet())
    }
    return list.toSet()
}

fun getVisibleCategories(): List<Category>? {
    // A null result is cached as null, so remote config is read again on the next call.
    if (visibleCategoryCache == null) {
        visibleCategoryCache = filterVisibleCategories(RemoteConfigManager.notificationCategoryInfoLoader(), false)
    }
    return visibleCategoryCache

}

fun getPushTypeIds(category: Category): Set<String>? {

    // Null pushTypeId values are dropped; a null pushType list yields null, which
    // collectPushTypeIds treats as empty.
    return category.pushType?.map { it.pushTypeId }
        ?.filterIsInstance<String>()?.toSet()

}

fun filterVisibleCategories(
    config: NotificationCategoryInfo?,
    includeHidden: Boolean
): List<Category>? {

    return config?.categoryList
        ?.filterIsInstance<Category>()?.filter { it.isVisible ?: true }?.toMutableList()?.apply {
            // The "all" category is built from the already filtered list and inserted at index 0,
            // so it leads the result.
            add(0, createAllCategory(this, includeHidden))
        }
}

fun createAllCategory(
    categoryInfoList: List<Category>,
    includeUnknown: Boolean
): Category {
    val allStr: String =
        App.instance.getString(R.string.msg_notification_all_notification_button)
    val allPushTypes = ArrayList<Category.PushType>()
    for (category in categoryInfoList) {
        val pushTypes: List<Category.PushType> = category.pushType ?: emptyList()
        allPushTypes.addAll(pushTypes)
    }
    // getVisibleCategories passes false, so its "all" category holds only the configured push
    // types.
    if (includeUnknown) {
        allPushTypes.add(Category.PushType("", "NOT_SET"))
    }
    return Category(categoryId = 0, isVisible = true, categoryName = allStr, description = null, pushType = allPushTypes.toMutableList())
}

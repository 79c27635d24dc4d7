/*
 * Builds notification category lists from remote config and caches them once they are built. Each
 * list keeps only enabled categories. At index 0, each list gets an extra "all campaigns" category
 * with id 0 that combines the push types of all the other categories. The merchant list's push
 * type IDs are then compared with push history entries.
 */
package com.valvilio.shopping.notification

import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.remoteConfig.NotificationCategoryInfo
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.tech.mobile.push.model.HistoryData

object NotificationCategoryManager {

    /**
     * Built on first read and kept once it is non-null. If the config or its list is null, the
     * result stays null and is rebuilt on every read. This list includes the extra NOT_SET push
     * type.
     */
    var categoryInfo: List<NotificationCategoryInfo.Category>? = null
        get() {
            if (null == field) {
                field = RemoteConfigManager.getNotificationCategoryInfo().buildCategoryList(true)
            }
            return field
        }
        private set

    /**
     * Same caching as categoryInfo, but built without the NOT_SET push type.
     */
    var merchantCategoryInfo: List<NotificationCategoryInfo.Category>? = null
        get() {
            if (null == field) {
                field = RemoteConfigManager.getMerchantNotificationCategoryInfo().buildCategoryList(false)
            }
            return field
        }
        private set

    fun hasMatchingPushType(historyDataList: List<HistoryData>): Boolean {
        val merchantPushTypeIdList = merchantCategoryInfo?.let {
            it.collectPushTypeIds()
        }

        // Returns false for empty history.
        return if (historyDataList.isNullOrEmpty()) {
            false
        } else {
            // True if any merchant push type ID equals some history entry's pushType. For example,
            // IDs {"a","b"} with history types ["c","b"] gives true.
            merchantPushTypeIdList?.find { pushTypeId ->
                historyDataList.find { it.pushType == pushTypeId } != null
            } != null
        }
    }

    fun NotificationCategoryInfo?.buildCategoryList(
        isIncludeDefaultPushType: Boolean
    ): MutableList<NotificationCategoryInfo.Category>? {
        // Only an isEnabled value of false drops a category; a null value keeps it.
        return this?.categoryList?.filterIsInstance<NotificationCategoryInfo.Category>()?.filter {
            it.isEnabled != false
        }?.toMutableList()?.apply {
            // The merged category is built before add runs, so it combines only the filtered
            // categories and never includes itself.
            add(0, mergeCategory(this, isIncludeDefaultPushType))
        }
    }

    fun NotificationCategoryInfo.Category.extractPushTypeIds(): Set<String>? {
        // Null IDs are dropped, and a null pushType list gives null.
        return pushType?.map {
            it.pushTypeId
        }?.filterIsInstance<String>()?.toSet()
    }

    fun List<NotificationCategoryInfo.Category>.collectPushTypeIds(): Set<String> {
        return map {
            it.extractPushTypeIds() ?: setOf()
        }.flatten().toSet()
    }

    fun mergeCategory(
        categoryInfoList: List<NotificationCategoryInfo.Category>,
        includeDefaultPushType: Boolean
    ): NotificationCategoryInfo.Category {
        // The id 0 here is what isDefaultCategory checks for.
        return NotificationCategoryInfo.Category(
            categoryId = 0,
            isEnabled = true,
            name = App.get().context.getString(R.string.notifications_rat_all_campaigns),
            imageUrl = null,
            pushType = mutableListOf<NotificationCategoryInfo.Category.PushType>().also { pushTypeList ->
                categoryInfoList.forEach {
                    pushTypeList.addAll(it.pushType ?: emptyList())
                }
                if (includeDefaultPushType) {
                    // Extra entry matching messages that have no push type set.
                    pushTypeList.add(NotificationCategoryInfo.Category.PushType("", "NOT_SET"))
                }
            }
        )
    }

    /**
     * A null receiver gives false.
     */
    fun NotificationCategoryInfo.Category?.isDefaultCategory(): Boolean =
        this?.categoryId == 0
}

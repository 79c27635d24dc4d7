/*
 * Holds everything a shop header tile shows: the review summary, name, URLs, response rate,
 * badges, bookmark and chat flags, follower figures and a follow-click listener. Most properties
 * are `var`, so the holder can be changed after it is built; the tile factory, for example, writes
 * a trimmed badge list back into it. Equality, hashing and the string form are written by hand
 * over the same thirteen properties, so they work like a data class.
 */
package com.valvilio.shopping.shop

import androidx.lifecycle.LiveData
import com.valvilio.rakutenapi.model.review.ReviewList
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import jp.co.valvilio.api.globalmall.model.GMBadge

/**
 * `isChatEnable` is a default argument, so `RemoteConfigManager` is read each time a model is
 * built without it. Two models built at different times can therefore differ in this flag.
 */
class ShopHeaderModel constructor(
    var reviewList: ReviewList? = null,
    var shopName: String? = null,
    var shopUrl: String? = null,
    var logoImageUrl: String? = null,
    var shopResponseRate: String? = null,
    var badges: List<GMBadge>? = null,
    var isBookmarkVisible: Boolean = false,
    var isBookmarkIconEnable: Boolean = true,
    var isBookmarkIconCheckedLiveData: LiveData<Boolean>? = null,
    var onFollowedClick: OnShopFollowClickedListener? = null,
    val isChatEnable: Boolean = RemoteConfigManager.getIsChatAvailable(),
    var amountOfFollower: Int = 0,
    var subscriberCount: LiveData<Int>? = null
) {
    /**
     * After the identity and type checks, each property is compared in turn. The LiveData and
     * listener properties use their own `equals`, so two models that wrap different LiveData
     * objects holding the same value count as equal only if that type's `equals` says so.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopHeaderModel) return false

        if (reviewList != other.reviewList) return false
        if (shopName != other.shopName) return false
        if (shopUrl != other.shopUrl) return false
        if (logoImageUrl != other.logoImageUrl) return false
        if (shopResponseRate != other.shopResponseRate) return false
        if (badges != other.badges) return false
        if (isBookmarkVisible != other.isBookmarkVisible) return false
        if (isBookmarkIconEnable != other.isBookmarkIconEnable) return false
        if (isBookmarkIconCheckedLiveData != other.isBookmarkIconCheckedLiveData) return false
        if (onFollowedClick != other.onFollowedClick) return false
        if (isChatEnable != other.isChatEnable) return false
        if (amountOfFollower != other.amountOfFollower) return false
        if (subscriberCount != other.subscriberCount) return false

        return true
    }

    /**
     * This folds the same properties as `equals` with the factor 31, and a null becomes 0, so
     * equal models always get equal hashes. For example, with a null `reviewList` and `shopName`
     * "A", the first two steps give 0 and then 31*0 + 65 = 65.
     */
    override fun hashCode(): Int {
        var result = reviewList?.hashCode() ?: 0
        result = 31 * result + (shopName?.hashCode() ?: 0)
        result = 31 * result + (shopUrl?.hashCode() ?: 0)
        result = 31 * result + (logoImageUrl?.hashCode() ?: 0)
        result = 31 * result + (shopResponseRate?.hashCode() ?: 0)
        result = 31 * result + (badges?.hashCode() ?: 0)
        result = 31 * result + isBookmarkVisible.hashCode()
        result = 31 * result + isBookmarkIconEnable.hashCode()
        result = 31 * result + (isBookmarkIconCheckedLiveData?.hashCode() ?: 0)
        result = 31 * result + (onFollowedClick?.hashCode() ?: 0)
        result = 31 * result + isChatEnable.hashCode()
        result = 31 * result + amountOfFollower.hashCode()
        result = 31 * result + (subscriberCount?.hashCode() ?: 0)
        return result
    }

    /**
     * The LiveData and listener properties print through their own `toString`, not as their
     * current values.
     */
    override fun toString(): String {
        return "ShopHeaderModel(reviewList=$reviewList, shopName=$shopName, shopUrl=$shopUrl, " +
                "logoImageUrl=$logoImageUrl, shopResponseRate=$shopResponseRate, badges=$badges, " +
                "isBookmarkVisible=$isBookmarkVisible, isBookmarkIconEnable=$isBookmarkIconEnable, " +
                "isBookmarkIconCheckedLiveData=$isBookmarkIconCheckedLiveData, onFollowedClick=$onFollowedClick, " +
                "isChatEnable=$isChatEnable, amountOfFollower=$amountOfFollower, subscriberCount=$subscriberCount)"
    }
}

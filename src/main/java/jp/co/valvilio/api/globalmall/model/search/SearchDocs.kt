package jp.co.valvilio.api.globalmall.model.search

import java.util.Date

/**
 * A search result document as the result lists, trackers and point texts read it;
 * [TWSearchDocs] is the one implementation.
 */
interface SearchDocs {
    var itemName: String?
    var itemUrl: String?
    var shopName: String?
    val origPriceMax: String?
    val origPriceMin: String?
    val itemImageUrl1: String?
    var merchantId: String?
    val searchFilterLevel: Long
    val reviewCount: String?
    val lastLevelCategoryId: String
    val frameCampaignIds: List<String>
    val minimumSpendForFreeShipping: Long?
    val liveStartDate: Date?
    val liveEndDate: Date?
    val validCampaignStrModel: MutableList<CampaignStrModel>?

    fun getItemId(): String
    fun setItemId(itemId: String)
    fun getShopId(): String
    fun setShopId(shopId: String)
    fun getShopUrl(): String
    fun setShopUrl(shopUrl: String)
    fun getBaseSku(): String?
    fun setBaseSku(baseSku: String)
    fun getLabels(): List<String>?
    fun setLabels(labels: List<String>)
    fun getListPriceMin(): Long
    fun getListPriceMax(): Long
    fun getPriceMin(): String?
    fun getPriceMax(): String
    fun getReviewScore(): String
    fun getItemPointRate(): Int
    fun hasPointRateOverOne(): Boolean
    fun isOdcActive(): Boolean
    fun isDiscountActive(): Boolean
    fun isFreeShippingActive(): Boolean
    fun isMinPurchaseFreeShippingActive(): Boolean
    fun isBundleActive(): Boolean
    fun isCouponActive(): Boolean
    fun isSoldOut(): Boolean
}

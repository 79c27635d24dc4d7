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

    var itemId: String
    var shopId: String
    var shopUrl: String
    var baseSku: String?
    var labels: List<String>?
    fun getListPriceMin(): Long
    fun getListPriceMax(): Long
    val priceMin: String?
    val priceMax: String
    val reviewScore: String
    val itemPointRate: Int
    fun hasPointRateOverOne(): Boolean
    fun isOdcActive(): Boolean
    fun isDiscountActive(): Boolean
    fun isFreeShippingActive(): Boolean
    fun isMinPurchaseFreeShippingActive(): Boolean
    fun isBundleActive(): Boolean
    fun isCouponActive(): Boolean
    fun isSoldOut(): Boolean
}

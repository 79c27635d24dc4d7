package app.search.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import com.valvilio.shopping.search.model.CampaignStrModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One product of a search result (a doc of GSP_SEARCH_V2_TW), as the result lists, shop pages,
 * recommendations and trackers read it. Prices are text in hundredths, as the search returns them.
 */
class SearchDoc(
    val searchId: String?,
    val itemId: String?,
    val shopId: String?,
    val shopUrl: String?,
    val baseSku: String?,
    val name: String?,
    val shopName: String?,
    val brand: String?,
    val variants: String?,
    val extraLabel: String?,
    val imageUrl: String?,
    val salePrice: String?,
    val listPrice: String,
    val discountPrice: String?,
    val discountPriceMax: String?,
    val originalPriceMin: String?,
    val listPriceJson: String?,
    val categoryIds: List<String>?,
    val saleFrom: String?,
    val saleTo: String?,
    val startDate: String?,
    val endDate: String?,
    val stock: String?,
    val censorFlags: String?,
    val campaignFlag: String?,
    val campaignStartDate: String?,
    val campaignEndDate: String?,
    val campaignsJson: String?,
    val timeFrames: List<GspSearchV2Response.TimeFrame>,
    val pointRate: String? = null,
    val pointLabel: String? = null,
    val exactMatch: List<String>? = null,
) : Parcelable {

    constructor(doc: GspSearchV2Response.Doc) : this(
        searchId = doc.searchId,
        itemId = doc.itemId,
        shopId = doc.shopId,
        shopUrl = doc.shopUrl,
        baseSku = doc.baseSku,
        name = doc.itemName,
        shopName = doc.shopName,
        brand = doc.brand,
        variants = doc.variantValues,
        extraLabel = doc.skus,
        imageUrl = doc.itemImageUrl1,
        salePrice = doc.calcActivePriceMin,
        listPrice = doc.calcActivePriceMax.orEmpty(),
        discountPrice = doc.priceMin,
        discountPriceMax = doc.priceMax,
        originalPriceMin = doc.origPriceMin,
        listPriceJson = doc.itemMetaStr,
        categoryIds = listOfNotNull(
            doc.rakutenProductCategoryId1,
            doc.rakutenProductCategoryId2,
            doc.rakutenProductCategoryId3,
            doc.rakutenProductCategoryId4,
            doc.rakutenProductCategoryId5,
        ).filter { it.isNotEmpty() },
        saleFrom = doc.saleStartTime,
        saleTo = doc.saleEndTime,
        startDate = doc.liveStartTime,
        endDate = doc.liveEndTime,
        stock = doc.isInventoryExist,
        censorFlags = doc.searchFilterLevel.toString(),
        campaignFlag = doc.marginRate,
        campaignStartDate = doc.marginRateStartDate,
        campaignEndDate = doc.marginRateEndDate,
        campaignsJson = doc.campaignsStr,
        timeFrames = doc.timeFrames.orEmpty(),
        exactMatch = doc.exactMatch,
    )

    /** The search calls the item's name its product name too. */
    val productName: String?
        get() = name

    /** The price the trackers report. */
    val price: String?
        get() = salePrice

    val whitelistShopName: String?
        get() = shopName

    val whitelistCategoryId: String
        get() = lastLevelCategoryId()

    fun itemId(): String = itemId.orEmpty()

    fun shopId(): String = shopId.orEmpty()

    fun shopIdRaw(): String? = shopId

    fun shopUrl(): String = shopUrl.orEmpty()

    /** The deepest category the item is filed under, "" when it has none. */
    fun lastLevelCategoryId(): String = categoryIds?.lastOrNull().orEmpty()

    fun categoryId(): String = lastLevelCategoryId()

    /** The list price (original price) minimum, in hundredths; 0 when the search gave none. */
    fun priceInCents(): Long = originalPriceMin?.toLongOrNull() ?: 0L

    /** The point multiplier of the current time frame; 1 unless the frame gives more. */
    fun pointMultiplier(): Int {
        val rate = timeFrames.firstOrNull()?.framePointRateDouble?.toInt()
        return if (rate != null && rate > 1) rate else 1
    }

    /** The campaign ids of every time frame. */
    fun discounts(): List<String> = timeFrames.flatMap { it.campaignIds.orEmpty() }

    /** The item's campaigns that one of its time frames names. */
    fun campaigns(): List<CampaignStrModel>? {
        if (campaignsJson.isNullOrEmpty()) return null
        val type = object : TypeToken<List<CampaignStrModel>>() {}.type
        val all: List<CampaignStrModel> = Gson().fromJson(campaignsJson, type) ?: return null
        val ids = discounts()
        return all.filter { ids.contains(it.id) }
    }

    /** The lowest minimum spend of the item's free-shipping campaigns, if it has any. */
    fun minimumPurchaseAmount(): Long? =
        campaigns()?.filter { it.discount_value == 10000L && it.type == "SHOP_SHIPPING" }
            ?.mapNotNull { it.minimum_spend }?.minOrNull()

    /** True while the first time frame runs. */
    fun hasCampaigns(): Boolean {
        val frame = timeFrames.firstOrNull() ?: return false
        val start = frame.startTime?.let { parseTime(it) } ?: return false
        val end = frame.endTime?.let { parseTime(it) } ?: return false
        val now = Date()
        return now.after(start) && now.before(end)
    }

    fun isSaleActive(): Boolean = hasCampaigns()

    fun hasBadge(badge: BadgeType): Boolean = hasCampaignType(badge.tag)

    fun hasTag(tag: Tag): Boolean = hasCampaignType(tag.tag)

    private fun hasCampaignType(tag: Int): Boolean =
        timeFrames.firstOrNull()?.campaignTypes?.contains(tag) == true

    private fun parseTime(time: String): Date? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(time)
    } catch (e: ParseException) {
        null
    }

    /** Campaign types of a time frame, by their code. */
    enum class BadgeType(val tag: Int) {
        DISCOUNT(1), POINT(2), COUPON(5), BUNDLE(6), ODC(7), MIN_PURCHASE_FREE_SHIPPING(8), FREE_SHIPPING(9)
    }

    enum class Tag(val tag: Int) {
        DISCOUNT(1), POINT(2), COUPON(5), BUNDLE(6), ODC(7), MIN_PURCHASE_FREE_SHIPPING(8), FREE_SHIPPING(9)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(
            searchId, itemId, shopId, shopUrl, baseSku, name, shopName, brand, variants, extraLabel,
            imageUrl, salePrice, listPrice, discountPrice, discountPriceMax, originalPriceMin,
            listPriceJson, saleFrom, saleTo, startDate, endDate, stock, censorFlags, campaignFlag,
            campaignStartDate, campaignEndDate, campaignsJson, pointRate, pointLabel,
        ).forEach { parcel.writeString(it) }
        parcel.writeStringList(categoryIds)
        parcel.writeInt(timeFrames.size)
        timeFrames.forEach {
            parcel.writeValue(it.priceMin)
            parcel.writeValue(it.priceMax)
            parcel.writeValue(it.isPrivate)
            parcel.writeString(it.startTime)
            parcel.writeString(it.endTime)
            parcel.writeValue(it.campaignTypes)
            parcel.writeValue(it.campaignIds)
            parcel.writeValue(it.priority)
            parcel.writeValue(it.framePointRateDouble)
            parcel.writeValue(it.frameCampaignFs)
        }
        parcel.writeStringList(exactMatch)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchDoc> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): SearchDoc {
                val s = List(29) { parcel.readString() }
                val categoryIds = parcel.createStringArrayList()
                val loader = SearchDoc::class.java.classLoader
                val frames = List(parcel.readInt()) {
                    GspSearchV2Response.TimeFrame(
                        parcel.readValue(loader) as Long?,
                        parcel.readValue(loader) as Long?,
                        parcel.readValue(loader) as Int?,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readValue(loader) as List<Int>?,
                        parcel.readValue(loader) as List<String>?,
                        parcel.readValue(loader) as Int?,
                        parcel.readValue(loader) as Double?,
                        parcel.readValue(loader) as Int?,
                    )
                }
                return SearchDoc(
                    s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9],
                    s[10], s[11], s[12].orEmpty(), s[13], s[14], s[15],
                    s[16], categoryIds, s[17], s[18], s[19], s[20], s[21], s[22], s[23],
                    s[24], s[25], s[26], frames, s[27], s[28], parcel.createStringArrayList(),
                )
            }

            override fun newArray(size: Int): Array<SearchDoc?> = arrayOfNulls(size)
        }
    }
}

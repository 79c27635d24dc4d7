/*
 * Holds one product search result as mostly raw string fields and derives display values and
 * campaign state from them. It is built either from a GspSearchV2Response.Doc through the
 * secondary constructor or from a Parcel through CREATOR. Campaign checks read the first entry of
 * timeFrames and compare it with the current time. Prices and campaign details come from JSON
 * strings, which are parsed with a new Gson on each read. writeToParcel and createFromParcel must
 * list the fields in the same order, because the reader passes each value to the primary
 * constructor by position.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import util.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import java.util.Date

/**
 * Private underscore fields back the non-null overrides below, which turn null into an empty
 * string. As primary constructor parameters, they still count in equals, copy and the parcel.
 */
data class TWSearchDocs(
    val searchId: String? = null,
    val sortScore: String? = null,
    val isTest: String? = null,
    var liveStartTime: String? = null,
    var liveEndTime: String? = null,
    var isInventoryExist: String? = null,
    val facetBrand: String? = null,
    val brand: String? = null,
    override var itemName: String? = null,
    override var itemUrl: String? = null,
    override var shopName: String? = null,
    val updateTime: String? = null,
    val updateDate: String? = null,
    var variantNames: String = "",
    val variantValues: String? = null,
    private val _priceMax: String? = null,
    val calcActivePriceMax: String = "",
    override val origPriceMax: String? = null,
    override val origPriceMin: String? = null,
    val shopCategoryIds: String? = null,
    val searchableStartTime: String? = null,
    val searchableEndTime: String? = null,
    var skus: String = "",
    val shortDescription: String? = null,
    var shopStatus: Int = 0,
    val isFreeShipping: String? = null,
    val rakutenProductCategoryId1: String? = null,
    val rakutenProductCategoryId2: String? = null,
    val rakutenProductCategoryId3: String? = null,
    val rakutenProductCategoryId4: String? = null,
    val rakutenProductCategoryId5: String? = null,
    private var _itemId: String? = null,
    override val itemImageUrl1: String? = null,
    private var _shopId: String? = null,
    private var _shopUrl: String? = null,
    val description: String? = null,
    private val _priceMin: String? = null,
    val calcActivePriceMin: String? = null,
    override var merchantId: String? = null,
    var mallId: String? = null,
    override var baseSku: String? = null,
    val isBase: String? = null,
    val imageDescription1: String? = null,
    val imageDescription2: String? = null,
    val imageDescription3: String? = null,
    val imageDescription4: String? = null,
    val imageDescription5: String? = null,
    val saleStartTime: String? = null,
    val saleEndTime: String? = null,
    override val searchFilterLevel: Long = 0,
    private val _reviewScore: String? = null,
    override val reviewCount: String? = null,
    override var labels: List<String>? = null,
    val timeFrames: List<TimeFrames> = emptyList(),
    val itemMetaStr: String? = null,
    val marginRate: String? = null,
    val marginRateStartDate: String? = null,
    val marginRateEndDate: String? = null,
    val campaignsStr: String? = null,
    val exactMatch: List<String>? = null,
) : SearchDocs, Parcelable {
    // Copies each field from the response doc by name. The four non-null parameters get defaults
    // when the doc value is null: variantNames, calcActivePriceMax and skus get "", and shopStatus
    // gets 0. A null timeFrames list becomes an empty list, and each element is wrapped with
    // TimeFrames(it).
    constructor(
        doc: GspSearchV2Response.Doc
    ) : this(
        searchId = doc.searchId,
        sortScore = doc.sortScore,
        isTest = doc.isTest,
        liveStartTime = doc.liveStartTime,
        liveEndTime = doc.liveEndTime,
        isInventoryExist = doc.isInventoryExist,
        facetBrand = doc.facetBrand,
        brand = doc.brand,
        itemName = doc.itemName,
        itemUrl = doc.itemUrl,
        shopName = doc.shopName,
        updateTime = doc.updateTime,
        updateDate = doc.updateDate,
        variantNames = doc.variantNames ?: "",
        variantValues = doc.variantValues,
        _priceMax = doc.priceMax,
        calcActivePriceMax = doc.calcActivePriceMax ?: "",
        origPriceMax = doc.origPriceMax,
        origPriceMin = doc.origPriceMin,
        shopCategoryIds = doc.shopCategoryIds,
        searchableStartTime = doc.searchableStartTime,
        searchableEndTime = doc.searchableEndTime,
        skus = doc.skus ?: "",
        shortDescription = doc.shortDescription,
        shopStatus = doc.shopStatus ?: 0,
        isFreeShipping = doc.isFreeShipping,
        rakutenProductCategoryId1 = doc.rakutenProductCategoryId1,
        rakutenProductCategoryId2 = doc.rakutenProductCategoryId2,
        rakutenProductCategoryId3 = doc.rakutenProductCategoryId3,
        rakutenProductCategoryId4 = doc.rakutenProductCategoryId4,
        rakutenProductCategoryId5 = doc.rakutenProductCategoryId5,
        _itemId = doc.itemId,
        itemImageUrl1 = doc.itemImageUrl1,
        _shopId = doc.shopId,
        _shopUrl = doc.shopUrl,
        description = doc.description,
        _priceMin = doc.priceMin,
        calcActivePriceMin = doc.calcActivePriceMin,
        merchantId = doc.merchantId,
        mallId = doc.mallId,
        baseSku = doc.baseSku,
        isBase = doc.isBase,
        imageDescription1 = doc.imageDescription1,
        imageDescription2 = doc.imageDescription2,
        imageDescription3 = doc.imageDescription3,
        imageDescription4 = doc.imageDescription4,
        imageDescription5 = doc.imageDescription5,
        saleStartTime = doc.saleStartTime,
        saleEndTime = doc.saleEndTime,
        searchFilterLevel = doc.searchFilterLevel,
        _reviewScore = doc.reviewScore,
        reviewCount = doc.reviewCount,
        labels = doc.labels,
        timeFrames = (doc.timeFrames ?: emptyList()).map { TimeFrames(it) },
        itemMetaStr = doc.itemMetaStr,
        marginRate = doc.marginRate,
        marginRateStartDate = doc.marginRateStartDate,
        marginRateEndDate = doc.marginRateEndDate,
        campaignsStr = doc.campaignsStr,
        exactMatch = doc.exactMatch
    )

    // Returns the deepest category level that is not empty, checking 5 down to 2, and falls back
    // to level 1 or "". Example: id1="100", id2="200", id3="" and the rest null gives "200".
    override val lastLevelCategoryId: String
        get() {
            if (!rakutenProductCategoryId5.isNullOrEmpty()) {
                return rakutenProductCategoryId5
            }
            if (!rakutenProductCategoryId4.isNullOrEmpty()) {
                return rakutenProductCategoryId4
            }
            if (!rakutenProductCategoryId3.isNullOrEmpty()) {
                return rakutenProductCategoryId3
            }
            if (!rakutenProductCategoryId2.isNullOrEmpty()) {
                return rakutenProductCategoryId2
            }
            return rakutenProductCategoryId1.orEmpty()
        }

    // Flattens the campaignIds of every time frame, in frame order, into a new list on each read.
    // Frames with null ids are skipped and duplicates are kept.
    override val frameCampaignIds: List<String>
        get() {
            val result = mutableListOf<String>()
            timeFrames.forEach {
                val ids = it.campaignIds
                if (ids != null) {
                    result.addAll(ids)
                }
            }
            return result
        }

    // When set, returned instead of the campaigns parsed from campaignsStr
    var validCampaignStrList: MutableList<CampaignStrModel>? = null

    // Takes the smallest minimum_spend among valid campaigns that have discount_value 10000 and
    // type "SHOP_SHIPPING". Example: matching spends 5000 and 3000 give 3000. The result is null
    // when there is no campaign list or when no campaign matches, because minOrNull returns null
    // on an empty list.
    override val minimumSpendForFreeShipping: Long?
        get() = validCampaignStrModel?.let {
            it.filter { model -> model.discount_value == 10000L && model.type == "SHOP_SHIPPING" }
                .mapNotNull { model -> model.minimum_spend }.minOrNull()
        }

    // The setter writes the constructor-backed field, so a new value shows up in equals, copy and
    // the parcel.
    override var itemId: String
        get() = _itemId.orEmpty()
        set(value) {
            _itemId = value
        }

    override var shopId: String
        get() = _shopId.orEmpty()
        set(value) {
            _shopId = value
        }

    override var shopUrl: String
        get() = _shopUrl.orEmpty()
        set(value) {
            _shopUrl = value
        }

    // Parses itemMetaStr on every call. Gson returns null for a null string, so a null itemMetaStr
    // or a missing list_price gives -1. Malformed JSON makes Gson throw JsonSyntaxException.
    override fun getListPriceMin(): Long {
        return Gson().fromJson(itemMetaStr, ItemMetaStrModel::class.java)?.list_price?.list_price_min ?: -1
    }

    // Same parse as getListPriceMin, reading list_price_max instead, with -1 as the fallback.
    override fun getListPriceMax(): Long {
        return Gson().fromJson(itemMetaStr, ItemMetaStrModel::class.java)?.list_price?.list_price_max ?: -1
    }

    // Cached point rate starting at 1. It is declared outside the primary constructor, so it is
    // not in equals or copy and is not written to the parcel.
    private var totalItemPointRate: Int = 1

    // Keeps the highest rate above 1 seen in the first time frame
    override val itemPointRate: Int
        get() {
        if (timeFrames.isNotEmpty()) {
            // toInt truncates the rate, so 2.9 becomes 2. A rate of 1 or less leaves the stored
            // value as it is, so after a rate above 1 has been stored, later reads never return 1
            // again.
            timeFrames[0].framePointRateDouble?.toInt()?.let { rate ->
                if (rate > 1) {
                    totalItemPointRate = rate
                }
            }
        }
        return totalItemPointRate
    }

    // Parsed again on each access. It is null when liveEndTime is null or when DateUtils.parse
    // returns null.
    override val liveEndDate: Date?
        get() = liveEndTime?.let { DateUtils.parse(it) }

    // Exposes the calculated active price. _priceMin and _priceMax are only copied from the doc
    // and carried through the parcel.
    override val priceMin: String?
        get() = calcActivePriceMin

    override val priceMax: String
        get() = calcActivePriceMax

    override val reviewScore: String
        get() = try {
            // The stored score is divided by 100, so "450" becomes 4.5f and then "4.5". A null
            // score gives "0" through the elvis operator, and a non-numeric one gives "0" through
            // the catch.
            _reviewScore?.toFloat()?.div(100f)?.toString() ?: "0"
        } catch (e: NumberFormatException) {
            "0"
        } catch (e: NullPointerException) {
            "0"
        }

    // This reads itemPointRate, so a call can also update the cached totalItemPointRate.
    override fun hasPointRateOverOne(): Boolean {
        return itemPointRate > 1
    }

    // Every is…Active check needs both the first frame's time window to contain now and that frame
    // to carry the matching type tag.
    override fun isOdcActive(): Boolean {
        return isCampaignActive() && hasCampaignType(FrameCampaignType.ODC)
    }

    override fun isDiscountActive(): Boolean {
        return isCampaignActive() && hasCampaignType(FrameCampaignType.DISCOUNT)
    }

    // Unlike isDiscountActive, this ignores the frame's start and end times.
    fun hasDiscount(): Boolean {
        return hasCampaignType(FrameCampaignType.DISCOUNT)
    }

    /** The first campaign type of the current time frame, the name tracking reports; null without one. */
    val campaignType: FrameCampaignType?
        get() = timeFrames.firstOrNull()?.campaignTypes?.let { tags -> FrameCampaignType.values().firstOrNull { it.tag in tags } }

    fun hasCampaignType(campaignType: FrameCampaignType): Boolean {
        // This only looks at the first time frame. It returns false when timeFrames is empty.
        return timeFrames.firstOrNull()?.campaignTypes?.find { it == campaignType.tag } != null
    }

    override fun isFreeShippingActive(): Boolean {
        return isCampaignActive() && hasCampaignType(FrameCampaignType.FREE_SHIPPING)
    }

    override fun isMinPurchaseFreeShippingActive(): Boolean {
        // This also needs minimumSpendForFreeShipping to be non-null, which means campaignsStr
        // must parse and contain a matching shop shipping campaign.
        return isCampaignActive() && minimumSpendForFreeShipping != null && hasCampaignType(FrameCampaignType.MIN_PURCHASE_FREE_SHIPPING)
    }

    override fun isBundleActive(): Boolean {
        return isCampaignActive() && hasCampaignType(FrameCampaignType.BUNDLE)
    }

    // Only the exact string "0" counts as sold out, so null or any other value reads as in stock.
    override fun isSoldOut(): Boolean {
        return "0" == isInventoryExist
    }

    // Only the first time frame is checked. Both times must be non-empty and must parse. Both
    // bounds are exclusive, so a frame whose start equals the current moment is not active yet.
    fun isCampaignActive(): Boolean {
        if (timeFrames.isEmpty()) {
            return false
        }
        val startDate = timeFrames[0].startTime
        val endDate = timeFrames[0].endTime
        if (!(TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate))) {
            val now = Date()
            val start = DateUtils.parse(startDate)
            val end = DateUtils.parse(endDate)
            return (start != null && end != null && now.after(start) && now.before(end))
        }
        return false
    }

    // Parsed again on each access. It is null when liveStartTime is null or when DateUtils.parse
    // returns null.
    override val liveStartDate: Date?
        get() = liveStartTime?.let { DateUtils.parse(it) }

    // Campaigns from campaignsStr that belong to one of this item's time frames
    override val validCampaignStrModel: MutableList<CampaignStrModel>?
        get() {
            // An assigned list is returned as the same mutable instance, without filtering by time
            // frame.
            validCampaignStrList?.let { return it }
            // Gson needs a TypeToken to keep the element type of a generic List when parsing.
            val itemType = object : TypeToken<List<CampaignStrModel>>() {}.type
            // A null campaignsStr gives null rather than an empty list. Each contains call reads
            // frameCampaignIds, which rebuilds the id list for every campaign checked.
            return (Gson().fromJson(campaignsStr, itemType) as? List<CampaignStrModel>)?.let { list ->
                val result = mutableListOf<CampaignStrModel>()
                list.forEach {
                    if (frameCampaignIds.contains(it.id)) {
                        result.add(it)
                    }
                }
                result
            }
        }

    // Matches on type_code and requires is_visible to be exactly true, so a null visibility does
    // not count.
    fun hasValidCampaignType(campaignType: FrameCampaignType): Boolean {
        return validCampaignStrModel?.find { it.is_visible == true && it.type_code == campaignType.tag } != null
    }

    // A coupon counts only when the frame window is open, the first frame carries tag 5, and a
    // visible parsed campaign has type_code 5.
    override fun isCouponActive(): Boolean {
        return isCampaignActive() && hasCampaignType(FrameCampaignType.COUPON) && hasValidCampaignType(FrameCampaignType.COUPON)
    }

    // Tags are compared with the integers in a frame's campaignTypes and with a campaign's
    // type_code.
    enum class FrameCampaignType(val tag: Int) {
        DISCOUNT(1), POINT(2), COUPON(5), BUNDLE(6), ODC(7), MIN_PURCHASE_FREE_SHIPPING(8), FREE_SHIPPING(9)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here must match the argument order in createFromParcel. validCampaignStrList
    // and totalItemPointRate are not written, so a restored copy re-parses campaignsStr and starts
    // its point rate at 1.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.searchId)
        parcel.writeString(this.sortScore)
        parcel.writeString(this.isTest)
        parcel.writeString(this.liveStartTime)
        parcel.writeString(this.liveEndTime)
        parcel.writeString(this.isInventoryExist)
        parcel.writeString(this.facetBrand)
        parcel.writeString(this.brand)
        parcel.writeString(this.itemName)
        parcel.writeString(this.itemUrl)
        parcel.writeString(this.shopName)
        parcel.writeString(this.updateTime)
        parcel.writeString(this.updateDate)
        parcel.writeString(this.variantNames)
        parcel.writeString(this.variantValues)
        parcel.writeString(this._priceMax)
        parcel.writeString(this.calcActivePriceMax)
        parcel.writeString(this.origPriceMax)
        parcel.writeString(this.origPriceMin)
        parcel.writeString(this.shopCategoryIds)
        parcel.writeString(this.searchableStartTime)
        parcel.writeString(this.searchableEndTime)
        parcel.writeString(this.skus)
        parcel.writeString(this.shortDescription)
        // shopStatus is written as an int and searchFilterLevel as a long, in the same positions
        // where the reader calls readInt and readLong.
        parcel.writeInt(this.shopStatus)
        parcel.writeString(this.isFreeShipping)
        parcel.writeString(this.rakutenProductCategoryId1)
        parcel.writeString(this.rakutenProductCategoryId2)
        parcel.writeString(this.rakutenProductCategoryId3)
        parcel.writeString(this.rakutenProductCategoryId4)
        parcel.writeString(this.rakutenProductCategoryId5)
        parcel.writeString(this._itemId)
        parcel.writeString(this.itemImageUrl1)
        parcel.writeString(this._shopId)
        parcel.writeString(this._shopUrl)
        parcel.writeString(this.description)
        parcel.writeString(this._priceMin)
        parcel.writeString(this.calcActivePriceMin)
        parcel.writeString(this.merchantId)
        parcel.writeString(this.mallId)
        parcel.writeString(this.baseSku)
        parcel.writeString(this.isBase)
        parcel.writeString(this.imageDescription1)
        parcel.writeString(this.imageDescription2)
        parcel.writeString(this.imageDescription3)
        parcel.writeString(this.imageDescription4)
        parcel.writeString(this.imageDescription5)
        parcel.writeString(this.saleStartTime)
        parcel.writeString(this.saleEndTime)
        parcel.writeLong(this.searchFilterLevel)
        parcel.writeString(this._reviewScore)
        parcel.writeString(this.reviewCount)
        // writeStringList also accepts null, and createStringArrayList then reads it back as null,
        // so labels and exactMatch keep their nullability.
        parcel.writeStringList(this.labels)
        // timeFrames is written as a count followed by each frame's own parcel data, which the
        // reader consumes in the same way.
        parcel.writeInt(this.timeFrames.size)
        this.timeFrames.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.itemMetaStr)
        parcel.writeString(this.marginRate)
        parcel.writeString(this.marginRateStartDate)
        parcel.writeString(this.marginRateEndDate)
        parcel.writeString(this.campaignsStr)
        parcel.writeStringList(this.exactMatch)
    }

    companion object CREATOR : Parcelable.Creator<TWSearchDocs> {
        /**
         * Each read fills the next primary constructor parameter by position. The three !! reads
         * are variantNames, calcActivePriceMax and skus, which are written from non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): TWSearchDocs {
            return TWSearchDocs(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                mutableListOf<TimeFrames>().apply {
                    // Reads the frame count written by writeToParcel, then reads that many
                    // TimeFrames from the same parcel in order.
                    repeat(parcel.readInt()) {
                        add(TimeFrames.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<TWSearchDocs?> {
            return arrayOfNulls(size)
        }
    }
}

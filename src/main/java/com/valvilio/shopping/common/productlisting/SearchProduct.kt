/*
 * Holds one product card of a search listing, together with its position, variant text, maximum
 * price, keyword and result count, so that it can be passed through a Parcel. writeToParcel and
 * SearchProductCreator must handle the fields in the same order. Each nullable Int is written as a
 * presence flag, followed by its value only when the value exists. toSearchProduct builds an
 * instance from a TWSearchDocs search document, filling absent text fields with "" and setting the
 * ad, comparison and find-similar options to fixed values.
 */
package com.valvilio.shopping.common.productlisting

import android.os.Parcel
import android.os.Parcelable

import android.view.View

import com.valvilio.shopping.common.model.ProductCardInfo
import com.valvilio.shopping.productdetail.restrictions.hasAdultFlagInTwSearchDocs
import com.valvilio.shopping.search.autocomplete.salesStatus

import jp.co.valvilio.api.globalmall.model.search.CampaignStrModel
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

data class SearchProduct(
    override val productInfo: ProductCardInfo,
    val absolutePosition: Int?,
    val relativePosition: Int,
    val variantValues: String?,
    val maxPrice: String,
    val keyword: String?,
    val numFound: Int?,
    val adTrackingCode: String? = "",
    val productComparisonVisibility: Int = View.GONE
) : Product(productInfo), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchProduct> = SearchProductCreator()
    }

    private class SearchProductCreator : Parcelable.Creator<SearchProduct> {
        /**
         * The reads mirror writeToParcel step by step. For absolutePosition 7 the parcel holds 1
         * and then 7, and reading that flag and then the value gives 7. For null the parcel holds
         * only 0, so the next read already belongs to relativePosition.
         */
        override fun createFromParcel(source: Parcel) = SearchProduct(
            productInfo = ProductCardInfo.CREATOR.createFromParcel(source),
            absolutePosition = if (source.readInt() == 0) null else source.readInt(),
            relativePosition = source.readInt(),
            variantValues = source.readString(),
            maxPrice = source.readString()!!,
            keyword = source.readString(),
            numFound = if (source.readInt() != 0) source.readInt() else null,
            adTrackingCode = source.readString(),
            productComparisonVisibility = source.readInt()
        )

        /**
         * Returns an array of the requested size whose entries are all null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<SearchProduct>(size)
    }

    /**
     * dest.run lets the writes below call Parcel methods directly; the order here defines the
     * parcel layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // ProductCardInfo writes its own fields first, and its CREATOR reads them back at the
        // start of createFromParcel.
        productInfo.writeToParcel(this, flags)
        // The 0/1 flag tells the reader whether an Int value follows.
        if (absolutePosition == null) {
            writeInt(0 /* false */)
        } else {
            writeInt(1 /* true */)
            writeInt(absolutePosition)
        }
        writeInt(relativePosition)
        writeString(variantValues)
        // maxPrice is non-null, which is why createFromParcel reads it back with !!.
        writeString(maxPrice)
        writeString(keyword)
        // Same flag scheme as absolutePosition, and the reader checks it with != 0.
        if (numFound == null) {
            writeInt(0 /* false */)
        } else {
            writeInt(1 /* true */)
            writeInt(numFound)
        }
        // writeString accepts null, so an explicitly passed null adTrackingCode comes back as null
        // rather than the "" default.
        writeString(adTrackingCode)
        // The View visibility constant is stored as a raw Int; View.GONE is used when none is
        // given.
        writeInt(productComparisonVisibility)
    }

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0
}

/**
 * The listing product of a search document; the card fields are taken one to one from the document.
 */
fun TWSearchDocs.toSearchProduct(
    absolutePosition: Int? = null,
    relativePosition: Int = 0,
    isAd: Boolean = false,
    periodicCampaignInfo: CampaignStrModel? = null,
    keyword: String? = null,
    numFound: Int? = null
) = SearchProduct(
    productInfo = ProductCardInfo(
        itemId = itemId,
        shopId = shopId,
        baseSku = baseSku ?: "",
        name = itemName ?: "",
        imageUrl = itemImageUrl1 ?: "",
        salesStatus = salesStatus(),
        decoratedImageUrl = null,
        isCensored = hasAdultFlagInTwSearchDocs(),
        isSearchAd = isAd,
        isProductAd = false,
        isProductComparable = false,
        exactMatch = exactMatch ?: emptyList(),
        isFindSimilarAvailable = false,
        isSoldOut = isSoldOut(),
        onSaleCampaign = periodicCampaignInfo,
        price = priceMin?.toLongOrNull(),
        hasMultiplePrices = priceMin != priceMax,
        reviewScore = reviewScore.toFloatOrNull() ?: 0f,
        reviewCount = reviewCount ?: "",
        pointRate = itemPointRate,
        productCampaigns = null,
        pointRewardAmount = null,
        isBuyable = !isSoldOut(),
        shopUrl = shopUrl,
        shopName = shopName ?: "",
        lastLevelCategoryId = lastLevelCategoryId,
        brand = brand ?: ""
    ),
    absolutePosition = absolutePosition,
    relativePosition = relativePosition,
    variantValues = variantValues,
    maxPrice = priceMax,
    keyword = keyword,
    numFound = numFound
)

/*
 * Describes one product card and moves it across Android Parcels with a hand-written layout.
 * writeToParcel emits the fields in constructor order, and ProductCardInfoCreator reads them back
 * in that same order. The nullable Longs, the enum and the nested ProductCampaigns each carry a
 * 0/1 presence int first. Adding, removing or reordering a field in only one of the two methods
 * misreads every value after it. ProductCampaigns is written inline through its own writeToParcel
 * and CREATOR, so its layout forms part of this one.
 */
package com.valvilio.shopping.common.model

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.valvilio.shopping.search.SalesStatus

import jp.co.valvilio.api.globalmall.model.search.CampaignStrModel

@StabilityInferred(parameters = 0)
data class ProductCardInfo(
    val itemId:String,
    val shopId:String,
    val baseSku:String,
    val name: String,
    val imageUrl: String,
    val salesStatus: SalesStatus?,
    val decoratedImageUrl: String?,
    val isCensored: Boolean,
    var isSearchAd:Boolean,
    val isProductAd:Boolean,
    val isProductComparable:Boolean,
    val exactMatch: List<String>,
    val isFindSimilarAvailable:Boolean,
    val isSoldOut:Boolean,
    val onSaleCampaign:CampaignStrModel?,
    val price:Long?,
    val hasMultiplePrices:Boolean,
    val reviewScore: Float,
    val reviewCount: String,
    val pointRate:Int,
    val productCampaigns: ProductCampaigns?,
    val pointRewardAmount:Long?,
    val isBuyable:Boolean,
    val shopUrl:String,
    val shopName:String,
    val lastLevelCategoryId:String,
    val brand:String
):Parcelable{

    class ProductCardInfoCreator : Parcelable.Creator<ProductCardInfo> {
        override fun createFromParcel(parcel: android.os.Parcel): ProductCardInfo = with(parcel) {
            // Each !! requires the string to have been written non-null; a null here throws
            // instead of building a card.
            val itemId = readString()!!
            val shopId = readString()!!
            val baseSku = readString()!!
            val name = readString()!!
            val imageUrl = readString()!!
            // The enum travels by name after a presence flag, and valueOf throws if the name
            // matches no SalesStatus constant, for example after a rename.
            val salesStatus = if(readInt()==0) null else SalesStatus.valueOf(readString()!!)
            // There is no flag here because writeString and readString carry null themselves, so
            // this field can come back null.
            val decoratedImageUrl = readString()
            val isCensored = readInt() != 0
            val isSearchAd = readInt() != 0
            val isProductAd = readInt() != 0
            val isProductComparable = readInt() != 0
            val exactMatch = createStringArrayList()!!
            val isFindSimilarAvailable = readInt() != 0
            val isSoldOut= readInt() != 0
            // The ProductCardInfo class loader is used to locate the CampaignStrModel class, and a
            // null written by writeParcelable reads back as null.
            val onSaleCampaign=readParcelable<CampaignStrModel>(ProductCardInfo::class.java.classLoader)
            val price= if(readInt()==0) null else readLong()
            val hasMultiplePrices=readInt() != 0
            val reviewScore = readFloat()
            val reviewCount = readString()!!
            val pointRate=readInt()
            // The nested ProductCampaigns is read from the same parcel and consumes its count,
            // entries and spend flag before pointRewardAmount.
            val productCampaigns=if(readInt()==0) null else ProductCampaigns.CREATOR.createFromParcel(parcel)
            val pointRewardAmount=if(readInt()==0) null else readLong()
            val isBuyable=readInt() != 0
            val shopUrl=readString()!!
            val shopName=readString()!!
            val lastLevelCategoryId = readString()!!
            val brand = readString()!!
            ProductCardInfo(
                itemId = itemId,
                shopId = shopId,
                baseSku = baseSku,
                name = name,
                imageUrl = imageUrl,
                salesStatus = salesStatus,
                decoratedImageUrl = decoratedImageUrl,
                isCensored = isCensored,
                isSearchAd = isSearchAd,
                isProductAd = isProductAd,
                isProductComparable = isProductComparable,
                exactMatch = exactMatch,
                isFindSimilarAvailable = isFindSimilarAvailable,
                isSoldOut = isSoldOut,
                onSaleCampaign = onSaleCampaign,
                price = price,
                hasMultiplePrices = hasMultiplePrices,
                reviewScore = reviewScore,
                reviewCount= reviewCount,
                pointRate = pointRate,
                productCampaigns=productCampaigns,
                pointRewardAmount=pointRewardAmount,
                isBuyable=isBuyable,
                shopUrl=shopUrl,
                shopName=shopName,
                lastLevelCategoryId = lastLevelCategoryId,
                brand = brand
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProductCardInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCardInfo> = ProductCardInfoCreator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(itemId)
            writeString(shopId)
            writeString(baseSku)
            writeString(name)
            writeString(imageUrl)
            if(salesStatus==null) {
                writeInt(0);
            }
            else{
                writeInt(1);
                writeString(salesStatus.name)
            }
            writeString(decoratedImageUrl)
            writeInt(if (isCensored) 1 else 0)
            writeInt(if (isSearchAd) 1 else 0)
            writeInt(if (isProductAd) 1 else 0)
            writeInt(if (isProductComparable) 1 else 0)
            writeStringList(exactMatch)
            writeInt(if (isFindSimilarAvailable) 1 else 0)
            writeInt(if (isSoldOut) 1 else 0)
            writeParcelable(onSaleCampaign, flags)
            // For example, a price of 1200 writes 1 and then 1200, while null writes only 0, so
            // the reader takes one int instead of an int and a long.
            if(price==null) {
                writeInt(0)
            } else {
                writeInt(1);
                writeLong(price)
            }

            writeInt(if (hasMultiplePrices) 1 else 0)
            writeFloat(reviewScore)
            writeString(reviewCount)
            writeInt(pointRate)
            if (productCampaigns == null) {
                writeInt(0);
            }
            else {
                        // ProductCampaigns writes straight into dest with no length prefix, so the
                        // reader must call ProductCampaigns.CREATOR at exactly this position.
                        writeInt(1);
                productCampaigns.writeToParcel(dest,flags);
            }

            if(pointRewardAmount==null) {
                writeInt(0)
            } else {
                writeInt(1);
                writeLong(pointRewardAmount)
            }
            writeInt(if (isBuyable) 1 else 0)
            writeString(shopUrl)
            writeString(shopName)
            writeString(lastLevelCategoryId)
            // Brand is the last value, so new fields appended after it leave earlier positions
            // unchanged, but both methods still need the same addition.
            writeString(brand)
        }

    }
}

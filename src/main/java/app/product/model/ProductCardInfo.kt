package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.search.SalesStatus
import com.valvilio.shopping.search.model.CampaignStrModel

data class ProductCardInfo(
    val itemId: String,                             // The item ID of the product
    val shopId: String,                             // The ID of the shop
    val baseSku: String,                            // The base stock-keeping unit (SKU) for the product
    val name: String,                               // The name of the product
    val imageUrl: String,                           // The URL of the product's image
    val salesStatus: SalesStatus?,                  // The sales status of the product, if any
    val decoratedImageUrl: String?,                 // The URL of the decorated image, if any
    val isCensored: Boolean,                        // Indicates whether the product is censored
    val isSearchAd: Boolean,                        // Indicates whether the product is part of a search advertisement
    val isProductAd: Boolean,                       // Indicates whether the product is advertised in a product ad
    val isProductComparable: Boolean,               // Indicates whether the product can be compared with other products
    val exactMatch: List<String>,                   // Exact match terms for the product
    val isFindSimilarAvailable: Boolean,            // Indicates whether the "Find Similar" feature is available for this product
    val isSoldOut: Boolean,                         // Indicates whether the product is sold out or not
    val onSaleCampaign: CampaignStrModel?,          // The on-sale campaign associated with the product, if applicable
    val price: Long?,                               // The price of the product, if known
    val hasMultiplePrices: Boolean,                 // Indicates whether the product has multiple prices available
    val priceRangeText: String?,                    // The price range for the product if applicable
    val reviewScore: Float,                         // The review score for the product
    val reviewCount: String,                        // The number of reviews the product has received, as text
    val pointRate: Int,                             // The point rate for the product as an integer
    val productCampaigns: ProductCampaigns?,        // The campaigns associated with the product, if any
    val pointRewardAmount: Long?,                   // The amount of points user receive for the product, if applicable
    val pointRewardRangeText: String?,              // The point reward range for the product, if applicable
    val isBuyable: Boolean,                         // Indicates whether the product is buyable or not
    val shopUrl: String,                            // The URL of the shop selling the product
    val shopName: String,                           // The name of the shop
    val lastLevelCategoryId: String,                // The ID of the last-level category that the product belongs to
    val brand: String,                              // The brand of the product
    val listPriceText: String?                      // The listed price for the product, as a string
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProductCardInfo> {
        override fun createFromParcel(parcel: Parcel): ProductCardInfo? {
            // Arguments must be read in exactly the order writeToParcel writes them, because a
            // parcel carries no field names. Adding, removing or reordering a field on one side
            // alone shifts every later read.
            return ProductCardInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if(parcel.readInt() == 0) null else SalesStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else CampaignStrModel.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt(),
                if(parcel.readInt() == 0) null else ProductCampaigns.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ProductCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(shopId)
        parcel.writeString(baseSku)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // The status goes in as its enum name, so renaming a constant breaks parcels written under
        // the old name.
        if(salesStatus == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(salesStatus.name)
        }
        // Nullable strings go in without a flag, since writeString and readString carry null
        // themselves.
        parcel.writeString(decoratedImageUrl)
        // Booleans go in as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if(isCensored) 1 else 0)
        parcel.writeInt(if(isSearchAd) 1 else 0)
        parcel.writeInt(if(isProductAd) 1 else 0)
        parcel.writeInt(if(isProductComparable) 1 else 0)
        parcel.writeStringList(exactMatch)
        parcel.writeInt(if(isFindSimilarAvailable) 1 else 0)
        parcel.writeInt(if(isSoldOut) 1 else 0)
        // A flag of 1 is written only when the nested campaign payload follows it. A 0 flag is
        // written alone, so the reader must skip the payload.
        if(onSaleCampaign == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            onSaleCampaign.writeToParcel(parcel, flags)
        }

        // Nullable Longs need a presence flag, since writeLong cannot carry null. For example, a
        // price of 1200 writes 1 then 1200, and a null price writes only 0.
        if(price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(price)
        }

        parcel.writeInt(if(hasMultiplePrices) 1 else 0)
        parcel.writeString(priceRangeText)
        parcel.writeFloat(reviewScore)
        parcel.writeString(reviewCount)
        parcel.writeInt(pointRate)

        // The nested ProductCampaigns writes its own count, items and flag inline, so its layout
        // is part of this one.
        if(productCampaigns == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            productCampaigns.writeToParcel(parcel, flags)
        }

        if(pointRewardAmount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(pointRewardAmount)
        }

        parcel.writeString(pointRewardRangeText)
        parcel.writeInt(if(isBuyable) 1 else 0)
        parcel.writeString(shopUrl)
        parcel.writeString(shopName)
        parcel.writeString(lastLevelCategoryId)
        parcel.writeString(brand)
        parcel.writeString(listPriceText)
    }
}

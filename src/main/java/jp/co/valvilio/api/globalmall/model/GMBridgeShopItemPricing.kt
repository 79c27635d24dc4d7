/*
 * Carries a shop item's price figures as five nullable strings, so amounts stay exactly as
 * received rather than being parsed into numbers. Instances come from Gson, from a
 * ShopItemResponse.DefaultPricing copied field by field, or from a Parcel. The hand-written equals
 * replaces the one the data class would generate and compares every field with
 * ModelUtils.equalsNullSafe. Writing and reading the parcel go through the fields in one fixed
 * order.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import jp.co.valvilio.api.utils.ModelUtils

/**
 * The shop item's current pricing.
 */
data class GMBridgeShopItemPricing(
    @SerializedName("currencyCode")
    var currencyCode: String? = null,
    @SerializedName("listPrice")
    var listPrice: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("originalPrice")
    var originalPrice: String? = null,
    @SerializedName("lowestPrice")
    var lowestPrice: String? = null
) : Parcelable {
    constructor(defaultPricing: ShopItemResponse.DefaultPricing) : this(
        defaultPricing.currencyCode,
        defaultPricing.listPrice,
        defaultPricing.price,
        defaultPricing.originalPrice,
        defaultPricing.lowestPrice
    )

    override fun describeContents() = 0

    /**
     * Uses the non-short-circuit Boolean and, so all five comparisons run even after one fails;
     * the result is true only when every pair matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is GMBridgeShopItemPricing) return false
        return ModelUtils.equalsNullSafe(this.currencyCode, other.currencyCode) and
            ModelUtils.equalsNullSafe(this.listPrice, other.listPrice) and
            ModelUtils.equalsNullSafe(this.price, other.price) and
            ModelUtils.equalsNullSafe(this.originalPrice, other.originalPrice) and
            ModelUtils.equalsNullSafe(this.lowestPrice, other.lowestPrice)
    }

    /**
     * Field order here must match the named reads in createFromParcel, since a Parcel holds values
     * by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.currencyCode)
        dest.writeString(this.listPrice)
        dest.writeString(this.price)
        dest.writeString(this.originalPrice)
        dest.writeString(this.lowestPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMBridgeShopItemPricing> = object : Parcelable.Creator<GMBridgeShopItemPricing> {
            override fun createFromParcel(source: Parcel) = GMBridgeShopItemPricing(
                currencyCode = source.readString(),
                listPrice = source.readString(),
                price = source.readString(),
                originalPrice = source.readString(),
                lowestPrice = source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<GMBridgeShopItemPricing>(size)
        }
    }
}

/*
 * Carries a set of search criteria (price bounds, boolean toggles, two optional categories,
 * campaign names, payment and shipping methods, a source string and brand ids) and passes it
 * between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same fixed order. Each nullable category is preceded by a 1/0 presence marker,
 * and each set or int list is preceded by its size. isModified compares the filter with a
 * default-built instance, and resetFlags clears the three flags that hasRestrictions reads.
 */
package com.valvilio.shopping.applaunch.session

import android.os.Parcel
import android.os.Parcelable

import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.search.filter.SearchSettings

import java.math.BigDecimal

import com.valvilio.shopping.search.model.SearchFilterPayment as PaymentMethod
import com.valvilio.shopping.search.model.SearchFilterShipping as ShippingMethod

/**
 * Properties are mutable so callers edit the filter in place, and these defaults are the state
 * that isModified treats as unmodified.
 */
data class SearchFilter(
    var minPrice: BigDecimal = SearchSettings.NO_PRICE_RANGE,
    var maxPrice: BigDecimal = SearchSettings.NO_PRICE_RANGE,
    var inventoryFlag: Boolean = false,
    var reviewsFlag: Boolean = false,
    var saleFlag: Boolean = false,
    var pointsFlag: Boolean = false,
    var adFlag: Boolean = false,
    var shippingFlag: Boolean = false,
    var couponFlag: Boolean = false,
    var orderDiscountFlag: Boolean = false,
    var bundleFlag: Boolean = false,
    var shopCategory: RakutenCategory? = RakutenCategory.getRootCategory(),
    var rakutenCategory: RakutenCategory? = RakutenCategory.getRootCategory(),
    var campaignFlags: List<String> = emptyList(),
    var paymentFlags: Set<PaymentMethod> = mutableSetOf(),
    var shippingFlags: Set<ShippingMethod> = mutableSetOf(),
    var src: String? = null,
    var brandIds: List<Int> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilter> = object : Parcelable.Creator<SearchFilter> {

            // Reads values in exactly the order writeToParcel writes them, so a change to either
            // side must be mirrored on the other. Both prices use !!, so a null serialized value
            // throws here.
            override fun createFromParcel(parcel: Parcel): SearchFilter {
                return SearchFilter(
                    (parcel.readSerializable() as BigDecimal?)!!,
                    (parcel.readSerializable() as BigDecimal?)!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) {
                        // A category is read only when the preceding marker is nonzero, which
                        // matches the 1 written for a non-null category; a 0 marker gives null.
                        RakutenCategory.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        RakutenCategory.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.createStringArrayList()!!,
                    mutableSetOf<PaymentMethod>().also { set ->
                        repeat(parcel.readInt()) {
                            // Methods are restored by enum name through valueOf, so a name that
                            // matches no constant throws IllegalArgumentException.
                            set.add(PaymentMethod.valueOf(parcel.readString()!!))
                        }
                    },
                    mutableSetOf<ShippingMethod>().also { set ->
                        repeat(parcel.readInt()) {
                            set.add(ShippingMethod.valueOf(parcel.readString()!!))
                        }
                    },
                    parcel.readString(),
                    mutableListOf<Int>().also { ids ->
                        repeat(parcel.readInt()) {
                            // The count comes first, so a parcel holding 3, 10, 20, 30 yields [10,
                            // 20, 30].
                            ids.add(parcel.readInt())
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<SearchFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    // True when any value differs from a freshly defaulted filter.
    fun isModified(): Boolean {
        // Uses data-class equality over every constructor property, and BigDecimal equality is
        // scale-sensitive, so a price of 1.0 counts as modified against 1.00.
        return SearchFilter() != this
    }

    fun hasRestrictions(): Boolean {
        // With sale and bundle both true this gives false; with sale false and bundle true, or
        // with bundle false, it gives true.
        return !(saleFlag || orderDiscountFlag) || !bundleFlag
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only these three flags are cleared; prices, categories and the other filters keep their
     * values.
     */
    fun resetFlags() {
        saleFlag = false
        orderDiscountFlag = false
        bundleFlag = false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(minPrice)
        dest.writeSerializable(maxPrice)
        dest.writeInt(if (inventoryFlag) 1 else 0)
        dest.writeInt(if (reviewsFlag) 1 else 0)
        dest.writeInt(if (saleFlag) 1 else 0)
        dest.writeInt(if (pointsFlag) 1 else 0)
        dest.writeInt(if (adFlag) 1 else 0)
        dest.writeInt(if (shippingFlag) 1 else 0)
        dest.writeInt(if (couponFlag) 1 else 0)
        dest.writeInt(if (orderDiscountFlag) 1 else 0)
        dest.writeInt(if (bundleFlag) 1 else 0)

        // Copies the property to a local value so the null check smart-casts even though the
        // property is a var.
        val currentShopCategory = shopCategory
        if (currentShopCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentShopCategory.writeToParcel(dest, flags)
        }

        val currentRakutenCategory = rakutenCategory
        if (currentRakutenCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentRakutenCategory.writeToParcel(dest, flags)
        }

        dest.writeStringList(campaignFlags)
        // Writes the size before the names so the reader knows how many strings to consume.
        dest.writeInt(paymentFlags.size)
        paymentFlags.forEach { dest.writeString(it.name) }
        dest.writeInt(shippingFlags.size)
        shippingFlags.forEach { dest.writeString(it.name) }
        dest.writeString(src)
        dest.writeInt(brandIds.size)
        brandIds.forEach { dest.writeInt(it) }
    }
}

/*
 * Holds a user's search criteria as a mutable data class: shop identifiers, two categories, a
 * keyword, a sort id, price bounds, boolean filters and shop statuses. It can travel inside an
 * Android Parcel. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, so reordering or adding a field means changing both. Nullable categories and the status
 * list each carry a leading int marker: 1 means present and 0 means null. CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.valvilio.shopping.applaunch.session

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.search.filter.SearchSettings
import java.math.BigDecimal

data class UserSearchSettings(
    var shopId: String? = null,
    var merchantId: String? = null,
    var shopUrl: String? = null,
    var shopCategory: RakutenCategory? = null,
    var rakutenCategory: RakutenCategory? = null,
    var keyword: String? = null,
    var sortId: Int = 0,
    var minPrice: BigDecimal? = SearchSettings.NO_PRICE_RANGE,
    var maxPrice: BigDecimal? = SearchSettings.NO_PRICE_RANGE,
    var inventoryFlag: Boolean = false,
    var reviewsFlag: Boolean = false,
    var saleFlag: Boolean = false,
    var pointsFlag: Boolean = false,
    var adFlag: Boolean = false,
    var shippingFlag: Boolean = false,
    var bogoFlag: Boolean = false,
    var shopStatus: List<Int>? = null,
    var privateSale: Boolean = false
) : Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. Each boolean is stored
     * as an int, and any nonzero value reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else RakutenCategory.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RakutenCategory.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Int>(size).also { list ->
                repeat(size) {
                    list.add(parcel.readInt())
                }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopId)
        parcel.writeString(merchantId)
        parcel.writeString(shopUrl)
        // The 1 or 0 marker tells the reader whether category data follows. The category then
        // writes its own fields inline.
        shopCategory?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        rakutenCategory?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(keyword)
        parcel.writeInt(sortId)
        // Prices are written as Serializable objects, so a null bound survives the trip and is
        // read back by casting to BigDecimal?.
        parcel.writeSerializable(minPrice)
        parcel.writeSerializable(maxPrice)
        parcel.writeInt(if (inventoryFlag) 1 else 0)
        parcel.writeInt(if (reviewsFlag) 1 else 0)
        parcel.writeInt(if (saleFlag) 1 else 0)
        parcel.writeInt(if (pointsFlag) 1 else 0)
        parcel.writeInt(if (adFlag) 1 else 0)
        parcel.writeInt(if (shippingFlag) 1 else 0)
        parcel.writeInt(if (bogoFlag) 1 else 0)
        // A null list writes 0. Otherwise it writes 1, the size, then each element, so listOf(3,
        // 5) becomes 1, 2, 3, 5. An empty list writes 1, 0 and comes back empty, not null.
        shopStatus?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                parcel.writeInt(it)
            }
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (privateSale) 1 else 0)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSearchSettings> {
        override fun createFromParcel(parcel: Parcel): UserSearchSettings {
            return UserSearchSettings(parcel)
        }

        override fun newArray(size: Int): Array<UserSearchSettings?> {
            return arrayOfNulls(size)
        }
    }
}

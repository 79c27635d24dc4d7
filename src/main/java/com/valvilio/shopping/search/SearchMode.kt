/*
 * Defines three search modes as a sealed Parcelable hierarchy so a mode can be saved in a Bundle,
 * as BaseSearchFragment does. Each subclass carries its own creator. The two data modes write shop
 * URL then shop name and read them back in that order, so swapping either side would swap the
 * fields.
 */
package com.valvilio.shopping.search

import android.os.Parcel
import android.os.Parcelable

sealed class SearchMode : Parcelable {

    object Global : SearchMode() {
        // Static creator field looked up by Parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<Global> = GlobalModeCreator

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The singleton writes one int, which its creator must consume.
            parcel.writeInt(1)
        }

        object GlobalModeCreator : Parcelable.Creator<Global> {
            override fun createFromParcel(parcel: Parcel): Global {
                // Reads and discards the int so the parcel position stays matched, then returns
                // the singleton.
                parcel.readInt()
                return Global
            }

            override fun newArray(size: Int) = arrayOfNulls<Global>(size)
        }
    }

    /**
     * Carries shop details but is not treated as in-shop by isInShop.
     */
    data class GlobalWithInShopSearchSuggest(
        val shopUrl: String?,
        val shopName: String?
    ) : SearchMode() {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shopUrl)
            parcel.writeString(shopName)
        }

        companion object CREATOR : Parcelable.Creator<GlobalWithInShopSearchSuggest> {
            override fun createFromParcel(parcel: Parcel) =
                GlobalWithInShopSearchSuggest(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<GlobalWithInShopSearchSuggest>(size)
        }
    }

    /**
     * The only mode for which isInShop returns true.
     */
    data class InShop(val shopUrl: String?, val shopName: String?) : SearchMode() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shopUrl)
            parcel.writeString(shopName)
        }

        companion object CREATOR : Parcelable.Creator<InShop> {
            override fun createFromParcel(parcel: Parcel) =
                InShop(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<InShop>(size)
        }
    }

    // True when the mode searches within a single shop.
    fun SearchMode.isInShop(): Boolean = this is InShop
}

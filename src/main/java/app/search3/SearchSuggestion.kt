/*
 * A closed set of search suggestion values that Android can write to a Parcel and rebuild from it:
 * one field-less singleton and two classes that each hold a nullable shop URL and shop name. Each
 * type's CREATOR reads its fields in the same order that its writeToParcel wrote them, which keeps
 * the parceling round trip exact.
 */
package app.search3

import android.os.Parcel
import android.os.Parcelable

sealed class SearchSuggestion : Parcelable {

    object EmptyItem : SearchSuggestion() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A lone int marks the item; createFromParcel must consume it to keep the parcel
            // cursor in step with what was written.
            parcel.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyItem> = object : Parcelable.Creator<EmptyItem> {
            override fun createFromParcel(parcel: Parcel): EmptyItem {
                parcel.readInt()
                // Returns the singleton rather than a new object, so identity checks against
                // EmptyItem still hold after unparceling.
                return EmptyItem
            }

            override fun newArray(size: Int): Array<EmptyItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class InShopSuggest(
        val shopUrl: String?,
        val shopName: String?
    ) : SearchSuggestion() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The URL is written before the name, and CREATOR reads them back in this order; null
            // strings survive the round trip.
            parcel.writeString(shopUrl)
            parcel.writeString(shopName)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<InShopSuggest> = object : Parcelable.Creator<InShopSuggest> {
                override fun createFromParcel(parcel: Parcel): InShopSuggest {
                    return InShopSuggest(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<InShopSuggest?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GlobalShopSuggest(
        val shopUrl: String?,
        val shopName: String?
    ) : SearchSuggestion() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(shopUrl)
            parcel.writeString(shopName)
        }

        @Suppress("unused")
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GlobalShopSuggest> = object : Parcelable.Creator<GlobalShopSuggest> {
                override fun createFromParcel(parcel: Parcel): GlobalShopSuggest {
                    // Same layout as InShopSuggest, but it is a separate class, so the two types
                    // never compare equal even when their fields match.
                    return GlobalShopSuggest(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<GlobalShopSuggest?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}

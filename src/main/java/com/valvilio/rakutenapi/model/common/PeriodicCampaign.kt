/*
 * Holds a periodic campaign record that Moshi decodes from JSON and that can be passed through an
 * Android Parcel. Moshi builds the object tree from the JSON names in the annotations. Parceling
 * is written by hand: each class writes its own fields, and a parent writes its children inline,
 * so the whole tree goes into one flat parcel stream. Every CREATOR must read fields in exactly
 * the order the matching writeToParcel wrote them. A nullable nested object, Int or Boolean is
 * preceded by a presence int, while strings and string lists go straight to Parcel's own calls,
 * which carry null themselves.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class PeriodicCampaign(
    @Json(name = "description")
    val description: String?,
    @Json(name = "displayOnMall")
    val displayOnMall: Boolean?,
    @Json(name = "endTime")
    val endTime: String?,
    @Json(name = "itemIds")
    val itemIds: List<String?>?,
    @Json(name = "itemMode")
    val itemMode: String?,
    @Json(name = "mkSettings")
    val mkSettings: MkSettings?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "periodicCampaignId")
    val periodicCampaignId: String?,
    @Json(name = "priority")
    val priority: Int?,
    @Json(name = "shopIds")
    val shopIds: List<String?>?,
    @Json(name = "shopMode")
    val shopMode: String?,
    @Json(name = "startTime")
    val startTime: String?,
    @Json(name = "deleteTime")
    val deleteTime: String?,
) : Parcelable {
    /**
     * Marketing settings nested inside a campaign. It parcels a banner list, a label and a
     * priority, each behind its own presence flag.
     */
    @JsonClass(generateAdapter = true)
    data class MkSettings(
        @Json(name = "banner")
        val banner: List<Banner>?,
        @Json(name = "label")
        val label: Label?,
        @Json(name = "priority")
        val priority: Int?,
    ) : Parcelable {
        @JsonClass(generateAdapter = true)
        data class Banner(
            @Json(name = "imgLink")
            val imgLink: String?,
            @Json(name = "imgUrl")
            val imgUrl: String?,
        ) : Parcelable {
            /**
             * Returns zero because none of these fields is a file descriptor.
             */
            override fun describeContents() = 0

            /**
             * Writes imgLink and then imgUrl, the same order in which CREATOR reads them back.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(imgLink)
                dest.writeString(imgUrl)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Banner> {
                    override fun createFromParcel(parcel: Parcel) = Banner(
                        imgLink = parcel.readString(),
                        imgUrl = parcel.readString(),
                    )

                    // Returns an array of the requested size filled with nulls, for typed array
                    // unparceling.
                    override fun newArray(size: Int) = arrayOfNulls<Banner>(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Label(
            @Json(name = "searchPage")
            val searchPage: SearchPage?,
            @Json(name = "itemPage")
            val itemPage: ItemPage?,
        ) : Parcelable {
            @JsonClass(generateAdapter = true)
            data class ItemPage(
                @Json(name = "itemImgUrlNormal")
                val itemImgUrlNormal: String?,
                @Json(name = "itemImgUrlHigh")
                val itemImgUrlHigh: String?,
                @Json(name = "titleImgUrlNormal")
                val titleImgUrlNormal: String?,
                @Json(name = "titleImgUrlHigh")
                val titleImgUrlHigh: String?,
            ) : Parcelable {
                override fun describeContents() = 0

                /**
                 * Writes the four URLs in a fixed order that createFromParcel below must repeat
                 * exactly.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(itemImgUrlNormal)
                    dest.writeString(itemImgUrlHigh)
                    dest.writeString(titleImgUrlNormal)
                    dest.writeString(titleImgUrlHigh)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<ItemPage> {
                        // Kotlin evaluates named arguments in the order they appear in the call,
                        // so this order of reads is the parcel order, not the constructor's
                        // parameter order.
                        override fun createFromParcel(parcel: Parcel) = ItemPage(
                            itemImgUrlNormal = parcel.readString(),
                            itemImgUrlHigh = parcel.readString(),
                            titleImgUrlNormal = parcel.readString(),
                            titleImgUrlHigh = parcel.readString(),
                        )

                        override fun newArray(size: Int) = arrayOfNulls<ItemPage>(size)
                    }
                }
            }

            @JsonClass(generateAdapter = true)
            data class SearchPage(
                @Json(name = "imgUrlHigh")
                val imgUrlHigh: String?,
                @Json(name = "imgUrlNormal")
                val imgUrlNormal: String?,
            ) : Parcelable {
                override fun describeContents() = 0

                /**
                 * Writes imgUrlHigh before imgUrlNormal, and the CREATOR reads them in that same
                 * order.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(imgUrlHigh)
                    dest.writeString(imgUrlNormal)
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<SearchPage> {
                        override fun createFromParcel(parcel: Parcel) = SearchPage(
                            imgUrlHigh = parcel.readString(),
                            imgUrlNormal = parcel.readString(),
                        )

                        override fun newArray(size: Int) = arrayOfNulls<SearchPage>(size)
                    }
                }
            }

            override fun describeContents() = 0

            /**
             * Each child gets a presence int first. The child's own fields follow only when the
             * int is 1, so a null child takes up just one int.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                if (searchPage == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    searchPage.writeToParcel(dest, flags)
                }
                if (itemPage == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    itemPage.writeToParcel(dest, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Label> {
                    // The two checks are written differently (== 0 versus != 0) but mean the same
                    // thing: any nonzero flag means a child object follows. The searchPage flag
                    // must be read first because it was written first.
                    override fun createFromParcel(parcel: Parcel) = Label(
                        searchPage = if (parcel.readInt() == 0) null else SearchPage.CREATOR.createFromParcel(parcel),
                        itemPage = if (parcel.readInt() != 0) ItemPage.CREATOR.createFromParcel(parcel) else null,
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Label>(size)
                }
            }
        }

        override fun describeContents() = 0

        /**
         * Example: two banners, a null label and priority 5 are written as 1, 2, then both
         * banners' strings, then 0, then 1, 5.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (banner == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The list size comes after the presence flag. This keeps an empty list (1, 0)
                // apart from a null list (0).
                dest.writeInt(banner.size)
                for (item in banner) {
                    item.writeToParcel(dest, flags)
                }
            }
            if (label == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                label.writeToParcel(dest, flags)
            }
            if (priority == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(priority)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MkSettings> {
                override fun createFromParcel(parcel: Parcel): MkSettings {
                    // A null banner list consumes only the flag. Otherwise the stored size decides
                    // how many Banner records are read.
                    val banner = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The ArrayList is given the stored size up front as its capacity. With
                        // size 0 the repeat loop does nothing and the result is an empty list, not
                        // null.
                        val list = ArrayList<Banner>(size)
                        repeat(size) { list.add(Banner.CREATOR.createFromParcel(parcel)) }
                        list
                    }
                    // The label and priority flags are read only after every banner has been read,
                    // which matches the write order.
                    return MkSettings(
                        banner = banner,
                        label = if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
                        priority = if (parcel.readInt() != 0) parcel.readInt() else null,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<MkSettings>(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * The order of fields here sets the parcel layout, and the CREATOR below must mirror it field
     * for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present).
        dest.writeString(description)
        if (displayOnMall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is stored as an int behind its presence flag. For example, true becomes 1,
            // 1, false becomes 1, 0, and null becomes a single 0.
            dest.writeInt(if (displayOnMall) 1 else 0)
        }
        dest.writeString(endTime)
        // writeStringList handles a null list and null elements itself, so it needs no presence
        // flag. createStringArrayList restores the list.
        dest.writeStringList(itemIds)
        dest.writeString(itemMode)
        if (mkSettings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested settings are written inline, so whatever they write becomes part of this
            // parcel's sequence before name is written.
            mkSettings.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        dest.writeString(periodicCampaignId)
        if (priority == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priority)
        }
        dest.writeStringList(shopIds)
        dest.writeString(shopMode)
        dest.writeString(startTime)
        dest.writeString(deleteTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PeriodicCampaign> {
            // Arguments are read in source order. For displayOnMall, the first int is the presence
            // flag and the second, read only when the flag is nonzero, is turned back into a
            // Boolean by comparing it with zero.
            override fun createFromParcel(parcel: Parcel) = PeriodicCampaign(
                description = parcel.readString(),
                displayOnMall = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                endTime = parcel.readString(),
                itemIds = parcel.createStringArrayList(),
                itemMode = parcel.readString(),
                mkSettings = if (parcel.readInt() == 0) null else MkSettings.CREATOR.createFromParcel(parcel),
                name = parcel.readString(),
                periodicCampaignId = parcel.readString(),
                priority = if (parcel.readInt() != 0) parcel.readInt() else null,
                shopIds = parcel.createStringArrayList(),
                shopMode = parcel.readString(),
                startTime = parcel.readString(),
                deleteTime = parcel.readString(),
            )

            // Returns a nulls-filled array sized for Parcel's typed array reads.
            override fun newArray(size: Int) = arrayOfNulls<PeriodicCampaign>(size)
        }
    }
}

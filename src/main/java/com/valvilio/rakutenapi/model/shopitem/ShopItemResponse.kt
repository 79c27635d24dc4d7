/*
 * Models a shop item payload that Moshi reads, where the generated adapters map each JSON key
 * named in @Json onto a property, plus nested value types that each implement Android Parcelable
 * by hand. Each writeToParcel writes fields in declaration order, and the matching CREATOR reads
 * them back in that same order, because Kotlin evaluates constructor arguments left to right.
 * Nullable numbers, booleans, enums and nested objects get a leading 0/1 presence int, while
 * strings and string lists carry their own null marker. Parents such as Variant, Label, Rule and
 * Campaign delegate to their children's writeToParcel and CREATOR, so a layout change in a child
 * shifts every parent's stream.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.campaign.BaseCampaign
import com.valvilio.rakutenapi.model.addon.AddonRules
import com.valvilio.rakutenapi.model.campaign.CampaignParameters
import com.valvilio.rakutenapi.model.campaign.CampaignRule
import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.rakutenapi.model.common.Discount
import com.valvilio.rakutenapi.model.common.Exclusion
import com.valvilio.rakutenapi.model.common.OdcRule
import com.valvilio.rakutenapi.model.common.PeriodicCampaign
import com.valvilio.rakutenapi.model.common.ShopItem
import com.valvilio.rakutenapi.model.UpstreamResponse
import kotlinx.parcelize.parcelableCreator

/**
 * Top-level response holding one non-null ShopItem and marked as an UpstreamResponse. Unlike its
 * nested types, it does not implement Parcelable here, so only the nested types are parceled
 * directly. Because the property type is non-null, Moshi's generated adapter fails the whole parse
 * when "shopItem" is absent or null, rather than producing an instance with a missing item.
 */
@JsonClass(generateAdapter = true)
data class ShopItemResponse(
    @Json(name = "shopItem")
    val shopItem: ShopItem
) : UpstreamResponse {

    /**
     * Holds the start and end of a live period as raw nullable strings, so nothing here parses
     * them, checks their order or applies a time zone. The parcel layout is two strings, with
     * liveEndTime written before liveStartTime to match the constructor's parameter order.
     */
    @JsonClass(generateAdapter = true)
    data class Duration(
        @Json(name = "liveEndTime")
        val liveEndTime: String?,
        @Json(name = "liveStartTime")
        val liveStartTime: String?
    ) : Parcelable {
        /**
         * Returning 0 says that the parcel holds no file descriptors, which fits this type because
         * it writes only strings.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The end time goes first. createFromParcel relies on that position, so swapping these two
         * writes would silently swap the two times on every read while still compiling.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(liveEndTime)
            parcel.writeString(liveStartTime)
        }

        /**
         * Naming the companion object CREATOR makes Kotlin expose it as a static field of
         * Duration, which is where the Android Parcelable machinery looks for the factory when it
         * unparcels this type by class.
         */
        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Duration> {
            /**
             * The two readString calls run in argument order, so the first string becomes
             * liveEndTime and the second becomes liveStartTime. A null written by writeString
             * comes back as null, so no presence flag is needed.
             */
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Duration {
                return ShopItemResponse.Duration(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Parcel uses this when it reads a typed array of Durations. The slots start as null
             * and the caller fills them.
             */
            override fun newArray(size: Int): Array<ShopItemResponse.Duration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps one nullable string. The parcel holds just that string, so a null value survives a
     * round trip without an extra flag. Definition embeds it as its title behind its own presence
     * flag.
     */
    @JsonClass(generateAdapter = true)
    data class Title(
        @Json(name = "value")
        val value: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Title> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Title {
                return ShopItemResponse.Title(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Title?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same single-string layout as Title, but as a separate type, so the compiler keeps
     * the two from being swapped for each other.
     */
    @JsonClass(generateAdapter = true)
    data class Name(
        @Json(name = "value")
        val value: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Name> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Name {
                return ShopItemResponse.Name(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Name?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the single-string layout. Definition writes a 0/1 flag before calling this
     * writeToParcel, so a null Contents and a Contents whose value is null stay distinct after
     * unparceling.
     */
    @JsonClass(generateAdapter = true)
    data class Contents(
        @Json(name = "value")
        val value: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Contents> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Contents {
                return ShopItemResponse.Contents(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Contents?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Stock figures for a variant. alertThreshold and value are nullable Ints, unlimited is a
     * nullable Boolean, and lastModified is a raw string. All four are nullable, so a JSON object
     * missing any key still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Quantity(
        @Json(name = "alertThreshold")
        val alertThreshold: Int?,
        @Json(name = "lastModified")
        val lastModified: String?,
        @Json(name = "unlimited")
        val unlimited: Boolean?,
        @Json(name = "value")
        val value: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * As a worked case, alertThreshold=5, lastModified="t", unlimited=null, value=3 writes the
         * ints 1, 5, then the string "t", then 0, then 1, 3. With unlimited=true, the single 0
         * would instead be the pair 1, 1.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are preceded by a 0/1 presence flag
            if (alertThreshold == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(alertThreshold)
            }
            parcel.writeString(lastModified)
            if (unlimited == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (unlimited) 1 else 0)
            }
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Quantity> {
            /**
             * Each `if (parcel.readInt() == 0)` uses up the presence flag and reads the payload
             * only when the flag is nonzero, so a null field takes one int and a present field
             * takes two. Tracing the stream 1,5,"t",0,1,3 gives alertThreshold 5, lastModified
             * "t", unlimited null and value 3. The Boolean payload is read as `!= 0`, so any
             * nonzero int becomes true.
             */
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Quantity {
                return ShopItemResponse.Quantity(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Quantity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two nullable usage counts, kept as Int so that an absent JSON value stays null instead of
     * becoming zero.
     */
    @JsonClass(generateAdapter = true)
    data class CouponUsage(
        @Json(name = "globalUsageTimes")
        val globalUsageTimes: Int?,
        @Json(name = "memberUsageTimes")
        val memberUsageTimes: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null count becomes a single 0, and a count of zero is written as 1 then 0, so null and
         * zero stay distinct after unparceling. Global comes before member, the same order the
         * CREATOR reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (globalUsageTimes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(globalUsageTimes)
            }
            if (memberUsageTimes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(memberUsageTimes)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.CouponUsage> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.CouponUsage {
                return ShopItemResponse.CouponUsage(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.CouponUsage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A shop-defined category. The id, key, display name and modification time are stored as
     * strings, and isHidden is an optional flag.
     */
    @JsonClass(generateAdapter = true)
    data class ShopCategory(
        @Json(name = "displayName")
        val displayName: String?,
        @Json(name = "lastModified")
        val lastModified: String?,
        @Json(name = "shopCategoryId")
        val shopCategoryId: String?,
        @Json(name = "shopCategoryKey")
        val shopCategoryKey: String?,
        @Json(name = "isHidden")
        val isHidden: Boolean?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The four strings are written first and the flagged Boolean last. isHidden=false writes 1
         * then 0, while null writes only 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            parcel.writeString(lastModified)
            parcel.writeString(shopCategoryId)
            parcel.writeString(shopCategoryKey)
            if (isHidden == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isHidden) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.ShopCategory> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.ShopCategory {
                // The four readString calls fill displayName, lastModified, shopCategoryId and
                // shopCategoryKey in that order, so moving any string write above breaks the
                // mapping without any error.
                return ShopItemResponse.ShopCategory(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.ShopCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single nullable string with the same parcel layout as Title. A null value is carried by
     * writeString's own null marker.
     */
    @JsonClass(generateAdapter = true)
    data class Description(
        @Json(name = "value")
        val value: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Description> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Description {
                return ShopItemResponse.Description(
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Description?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Prices are kept as strings, so nothing here parses them, rounds them or checks them against
     * currencyCode. listPrice and originalPrice are var, so they can be reassigned after parsing;
     * the other three stay fixed.
     */
    @JsonClass(generateAdapter = true)
    data class DefaultPricing(
        @Json(name = "currencyCode")
        val currencyCode: String?,
        @Json(name = "listPrice")
        var listPrice: String?,
        @Json(name = "price")
        val price: String?,
        @Json(name = "originalPrice")
        var originalPrice: String?,
        @Json(name = "lowestPrice")
        val lowestPrice: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Five strings in constructor order: currency, list price, price, original price, lowest
         * price. Variant writes these inline right after its presence flag, so any change here
         * changes Variant's layout too.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(currencyCode)
            parcel.writeString(listPrice)
            parcel.writeString(price)
            parcel.writeString(originalPrice)
            parcel.writeString(lowestPrice)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.DefaultPricing> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.DefaultPricing {
                return ShopItemResponse.DefaultPricing(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.DefaultPricing?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A weight given as a unit code and a value, both as strings. The value is not converted to a
     * number here.
     */
    @JsonClass(generateAdapter = true)
    data class ItemWeight(
        @Json(name = "unitCode")
        val unitCode: String?,
        @Json(name = "value")
        val value: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The unit code comes before the value, mirroring the two readString calls in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(unitCode)
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.ItemWeight> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.ItemWeight {
                return ShopItemResponse.ItemWeight(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.ItemWeight?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shipping size as strings. The single unitCode applies to all three measures, and the parcel
     * order is unit, width, height, length.
     */
    @JsonClass(generateAdapter = true)
    data class ItemDimension(
        @Json(name = "unitCode")
        val unitCode: String?,
        @Json(name = "width")
        val width: String?,
        @Json(name = "height")
        val height: String?,
        @Json(name = "length")
        val length: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Width, height and length are all strings, so the creator's four readString calls map
         * purely by position. Reordering these writes would silently swap the measures.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(unitCode)
            parcel.writeString(width)
            parcel.writeString(height)
            parcel.writeString(length)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.ItemDimension> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.ItemDimension {
                return ShopItemResponse.ItemDimension(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.ItemDimension?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One purchasable variant of the item. It nests DefaultPricing, Quantity, ItemWeight and
     * ItemDimension, and holds a group of product code strings. Fields from gran onward are var
     * and can be reassigned after parsing, while the earlier ones are val.
     */
    @JsonClass(generateAdapter = true)
    data class Variant(
        @Json(name = "defaultPricing")
        val defaultPricing: DefaultPricing?,
        @Json(name = "itemVariantId")
        val itemVariantId: String?,
        @Json(name = "purchaseLimit")
        val purchaseLimit: Int?,
        @Json(name = "quantity")
        val quantity: Quantity?,
        @Json(name = "shortVariantId")
        val shortVariantId: String?,
        @Json(name = "sku")
        val sku: String?,
        @Json(name = "variantValues")
        val variantValues: List<String>?,
        @Json(name = "gran")
        var gran: String?,
        @Json(name = "upc")
        var upc: String?,
        @Json(name = "ean")
        var ean: String?,
        @Json(name = "jan")
        var jan: String?,
        @Json(name = "gtin")
        var gtin: String?,
        @Json(name = "apn")
        var apn: String?,
        @Json(name = "isbn")
        var isbn: String?,
        @Json(name = "modelNumber")
        var modelNumber: String?,
        @Json(name = "shippingWeight")
        var shippingWeight: ItemWeight?,
        @Json(name = "shippingDimension")
        var shippingDimension: ItemDimension?,
        @Json(name = "readyToShip")
        var readyToShip: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: flag with DefaultPricing, itemVariantId, flag with purchaseLimit, flag with
         * Quantity, shortVariantId, sku, variantValues, eight code strings from gran through
         * modelNumber, then flagged weight, dimension and readyToShip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (defaultPricing == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested object writes straight into the same parcel after the 1 flag. Its
                // fields sit inline in Variant's stream, not inside a length-prefixed block, so
                // the reader must use exactly as much as this wrote.
                defaultPricing.writeToParcel(parcel, flags)
            }
            parcel.writeString(itemVariantId)
            if (purchaseLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(purchaseLimit)
            }
            if (quantity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                quantity.writeToParcel(parcel, flags)
            }
            parcel.writeString(shortVariantId)
            parcel.writeString(sku)
            // writeStringList writes a -1 length for a null list, and createStringArrayList turns
            // -1 back into null. Null and empty lists therefore survive a round trip without a
            // separate presence flag.
            parcel.writeStringList(variantValues)
            parcel.writeString(gran)
            parcel.writeString(upc)
            parcel.writeString(ean)
            parcel.writeString(jan)
            parcel.writeString(gtin)
            parcel.writeString(apn)
            parcel.writeString(isbn)
            parcel.writeString(modelNumber)
            // shippingWeight is a var property, so Kotlin will not smart-cast it after a null
            // check. Copying it into a local val makes the null check hold for the write. The same
            // pattern is used for shippingDimension and readyToShip below.
            val shippingWeight = this.shippingWeight
            if (shippingWeight == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                shippingWeight.writeToParcel(parcel, flags)
            }
            val shippingDimension = this.shippingDimension
            if (shippingDimension == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                shippingDimension.writeToParcel(parcel, flags)
            }
            val readyToShip = this.readyToShip
            if (readyToShip == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(readyToShip)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Variant> {
            /**
             * The arguments read in exactly the order writeToParcel wrote: pricing, id, limit,
             * quantity, two strings, the list, then eight single strings from gran to modelNumber
             * spread over five lines, then weight, dimension and readyToShip. A field added to
             * Variant must be written and read at the same position, or every later field shifts.
             */
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Variant {
                return ShopItemResponse.Variant(
                    if (parcel.readInt() == 0) null
                    else ShopItemResponse.DefaultPricing.CREATOR.createFromParcel(parcel),
                    parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else ShopItemResponse.Quantity.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readString(),
                    parcel.createStringArrayList(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else ShopItemResponse.ItemWeight.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else ShopItemResponse.ItemDimension.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Variant?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A page component whose optional Definition describes its content and display switches. id is
     * a nullable Int with a presence flag, and page and type are plain strings.
     */
    @JsonClass(generateAdapter = true)
    data class Component(
        @Json(name = "definition")
        val definition: Definition?,
        @Json(name = "id")
        val id: Int?,
        @Json(name = "page")
        val page: String?,
        @Json(name = "type")
        val type: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Definition comes first behind a presence flag, then the flagged id, then the two
         * strings, matching the creator's argument order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (definition == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                definition.writeToParcel(parcel, flags)
            }
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
            }
            parcel.writeString(page)
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Component> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Component {
                // When the first flag is nonzero, Definition's creator reads its whole nested
                // block before the id flag is read, so any drift in Definition's layout misreads
                // everything after it here.
                return ShopItemResponse.Component(
                    if (parcel.readInt() == 0) null else ShopItemResponse.Definition.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Component?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A component definition. It holds optional contents and title wrappers, four optional display
     * switches, and an optional list of Option entries.
     */
    @JsonClass(generateAdapter = true)
    data class Definition(
        @Json(name = "contents")
        val contents: Contents?,
        @Json(name = "isIncludeInResult")
        val isIncludeInResult: Boolean?,
        @Json(name = "isShowAddToCartButton")
        val isShowAddToCartButton: Boolean?,
        @Json(name = "isShowProductDescription")
        val isShowProductDescription: Boolean?,
        @Json(name = "isShowProductTitle")
        val isShowProductTitle: Boolean?,
        @Json(name = "options")
        val options: List<Option>?,
        @Json(name = "title")
        val title: Title?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Every field is flag-prefixed, because even the nested wrappers and the list use 0/1
         * presence ints. A Definition with all fields null therefore writes exactly seven zeros.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (contents == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                contents.writeToParcel(parcel, flags)
            }
            if (isIncludeInResult == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isIncludeInResult) 1 else 0)
            }
            if (isShowAddToCartButton == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isShowAddToCartButton) 1 else 0)
            }
            if (isShowProductDescription == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isShowProductDescription) 1 else 0)
            }
            if (isShowProductTitle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isShowProductTitle) 1 else 0)
            }
            // An Option list is written as flag 1, then its size, then each element inline. An
            // empty list writes 1 then 0, which stays different from a null list's single 0.
            if (options == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(options.size)
                for (option in options) {
                    option.writeToParcel(parcel, flags)
                }
            }
            if (title == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                title.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Definition> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Definition {
                // MutableList(size) calls Option's creator once per index in order, rebuilding the
                // list from the size written above. A size of 0 yields an empty list, not null,
                // and each boolean switch reads back as null, true or false.
                return ShopItemResponse.Definition(
                    if (parcel.readInt() == 0) null else ShopItemResponse.Contents.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else MutableList(parcel.readInt()) { ShopItemResponse.Option.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else ShopItemResponse.Title.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Definition?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An action string paired with an optional multilingual name.
     */
    @JsonClass(generateAdapter = true)
    data class Option(
        @Json(name = "action")
        val action: String?,
        @Json(name = "name")
        val name: RAMultiLang?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The action string comes first, then the name behind a flag. RAMultiLang writes its own
         * fields inline after the 1.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(action)
            if (name == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                name.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Option> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Option {
                return ShopItemResponse.Option(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * An image with its alt text and location, both stored as strings.
     */
    @JsonClass(generateAdapter = true)
    data class Image(
        @Json(name = "alt")
        val alt: String?,
        @Json(name = "location")
        val location: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The alt text comes before the location, and the creator reads them back by position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(alt)
            parcel.writeString(location)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Image> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Image {
                return ShopItemResponse.Image(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A label shown on items, with visibility switches, a numeric id, multilingual message and
     * name, nested Rules, and category id strings.
     */
    @JsonClass(generateAdapter = true)
    data class Label(
        @Json(name = "icon")
        val icon: String?,
        @Json(name = "isEnabled")
        val isEnabled: Boolean?,
        @Json(name = "isVisibleToMerchant")
        val isVisibleToMerchant: Boolean?,
        @Json(name = "isVisibleToShopper")
        val isVisibleToShopper: Boolean?,
        @Json(name = "labelId")
        val labelId: Int?,
        @Json(name = "message")
        val message: RAMultiLang?,
        @Json(name = "name")
        val name: RAMultiLang?,
        @Json(name = "rules")
        val rules: List<Rule>?,
        @Json(name = "searchFilterLevel")
        val searchFilterLevel: String?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "rakutenCategoryIds")
        val rakutenCategoryIds: List<String>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: icon, three flagged booleans, flagged labelId, flagged message, flagged name,
         * the counted Rule list, two strings, then the category id string list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(icon)
            if (isEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isEnabled) 1 else 0)
            }
            if (isVisibleToMerchant == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isVisibleToMerchant) 1 else 0)
            }
            if (isVisibleToShopper == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isVisibleToShopper) 1 else 0)
            }
            if (labelId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(labelId)
            }
            if (message == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                message.writeToParcel(parcel, flags)
            }
            if (name == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                name.writeToParcel(parcel, flags)
            }
            // Each Rule writes its own nested components, so a label's stream can contain Rule,
            // Component, Definition and Option blocks one after another. The size written here
            // tells the reader how many Rule blocks follow.
            if (rules == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rules.size)
                for (rule in rules) {
                    rule.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(searchFilterLevel)
            parcel.writeString(type)
            // Written with writeStringList, so a null list is marked with -1 and no presence flag
            // is needed.
            parcel.writeStringList(rakutenCategoryIds)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Label> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Label {
                // The two RAMultiLang reads fill message and then name, in the same order they
                // were written. Swapping them would compile but exchange the two texts.
                return ShopItemResponse.Label(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else MutableList(parcel.readInt()) { ShopItemResponse.Rule.CREATOR.createFromParcel(parcel) },
                    parcel.readString(), parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Label?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds one optional numeric category id.
     */
    @JsonClass(generateAdapter = true)
    data class RakutenCategory(
        @Json(name = "rakutenCategoryId")
        val rakutenCategoryId: Int?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A null id writes just 0. An id of 0 writes 1 then 0, so the two stay distinct.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (rakutenCategoryId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(rakutenCategoryId)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.RakutenCategory> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.RakutenCategory {
                return ShopItemResponse.RakutenCategory(
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.RakutenCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A rule that belongs to a Label. It holds a list of Components, a multilingual description,
     * frequency and type strings, an enabled switch, a numeric id, and two id string lists.
     */
    @JsonClass(generateAdapter = true)
    data class Rule(
        @Json(name = "components")
        val components: List<Component>?,
        @Json(name = "description")
        val description: RAMultiLang?,
        @Json(name = "frequency")
        val frequency: String?,
        @Json(name = "isEnabled")
        val isEnabled: Boolean?,
        @Json(name = "ruleId")
        val ruleId: Int?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "labelIds")
        val labelIds: List<String>?,
        @Json(name = "exceptionCategoryIds")
        val exceptionCategoryIds: List<String>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The components list comes first, as a flag, its size and then each Component. The
         * description and scalars follow, and the two string lists close the stream.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (components == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(components.size)
                for (component in components) {
                    component.writeToParcel(parcel, flags)
                }
            }
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                description.writeToParcel(parcel, flags)
            }
            parcel.writeString(frequency)
            if (isEnabled == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isEnabled) 1 else 0)
            }
            if (ruleId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(ruleId)
            }
            parcel.writeString(type)
            parcel.writeStringList(labelIds)
            parcel.writeStringList(exceptionCategoryIds)
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Rule> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Rule {
                // The components are rebuilt first with MutableList, one Component creator call
                // per counted element, before the description flag is read. Both trailing string
                // lists use createStringArrayList, so a null written earlier comes back as null.
                return ShopItemResponse.Rule(
                    if (parcel.readInt() == 0) null
                    else MutableList(parcel.readInt()) { ShopItemResponse.Component.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<ShopItemResponse.Rule?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A campaign that implements BaseCampaign, so the properties marked override meet that
     * interface's contract. The extra fields cover shipping methods, periodic schedules, tag, item
     * and category ids, ODC and addon rules, campaign rules and exclusions. The JSON key
     * "odcRules" fills the property odcRule.
     */
    @JsonClass(generateAdapter = true)
    data class Campaign(
        @Json(name = "appliedTarget")
        override var appliedTarget: String?,
        @Json(name = "campaignId")
        override var campaignId: String?,
        @Json(name = "campaignType")
        override var campaignType: CampaignType?,
        @Json(name = "campaignUrl")
        override var campaignUrl: String?,
        @Json(name = "discount")
        override var discount: Discount?,
        @Json(name = "liveEndTime")
        override var liveEndTime: String?,
        @Json(name = "liveStartTime")
        override var liveStartTime: String?,
        @Json(name = "mallId")
        override var mallId: String?,
        @Json(name = "name")
        override var name: RAMultiLang?,
        @Json(name = "parameters")
        override var parameters: CampaignParameters?,
        @Json(name = "shopIds")
        override var shopIds: List<String>?,
        @Json(name = "inactiveTime")
        override var inactiveTime: String?,
        @Json(name = "shopShippingMethodIds")
        var shopShippingMethodIds: List<String>?,
        @Json(name = "periodicCampaigns")
        var periodicCampaigns: List<PeriodicCampaign>?,
        @Json(name = "shippingMethodIds")
        var shippingMethodIds: List<String>?,
        @Json(name = "productPageTag")
        override var productPageTag: RAMultiLang?,
        @Json(name = "searchResultTag")
        override var searchResultTag: RAMultiLang?,
        @Json(name = "description")
        override var description: RAMultiLang?,
        @Json(name = "shopItem")
        val shopItem: ShopItem?,
        @Json(name = "tagIds")
        var tagIds: List<String>?,
        @Json(name = "itemIds")
        var itemIds: List<String>?,
        @Json(name = "minimumSpend")
        override var minimumSpend: String?,
        @Json(name = "odcRules")
        val odcRule: OdcRule?,
        @Json(name = "categoryIds")
        val categoryIds: List<String>?,
        @Json(name = "addonRules")
        val addonRules: AddonRules?,
        @Json(name = "campaignRules")
        val campaignRules: List<CampaignRule>?,
        @Json(name = "exclusions")
        val exclusions: List<Exclusion>?
    ) : BaseCampaign, Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // The fields are written in constructor order. Strings and string lists go in directly,
        // while each enum, object or object list sits behind a 0/1 presence flag. The creator
        // below depends on every position here.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(appliedTarget)
            parcel.writeString(campaignId)
            // campaignType is an overridden var, so it is copied into a local val to allow the
            // smart cast. The later var fields use the same pattern, while val fields such as
            // shopItem and odcRule are checked directly.
            val campaignType = this.campaignType
            if (campaignType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The enum is stored by its constant name, not its ordinal, so reordering the
                // CampaignType constants does not change the parcel.
                parcel.writeString(campaignType.name)
            }
            parcel.writeString(campaignUrl)
            val discount = this.discount
            if (discount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                discount.writeToParcel(parcel, flags)
            }
            parcel.writeString(liveEndTime)
            parcel.writeString(liveStartTime)
            parcel.writeString(mallId)
            val name = this.name
            if (name == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                name.writeToParcel(parcel, flags)
            }
            val parameters = this.parameters
            if (parameters == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parameters.writeToParcel(parcel, flags)
            }
            // shopIds, inactiveTime and shopShippingMethodIds come before the periodic campaign
            // list. All three lists use writeStringList's own null marker.
            parcel.writeStringList(shopIds)
            parcel.writeString(inactiveTime)
            parcel.writeStringList(shopShippingMethodIds)
            val periodicCampaigns = this.periodicCampaigns
            if (periodicCampaigns == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count is written before the elements, so the reader knows how many
                // PeriodicCampaign blocks to rebuild.
                parcel.writeInt(periodicCampaigns.size)
                for (periodicCampaign in periodicCampaigns) {
                    periodicCampaign.writeToParcel(parcel, flags)
                }
            }
            parcel.writeStringList(shippingMethodIds)
            val productPageTag = this.productPageTag
            if (productPageTag == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                productPageTag.writeToParcel(parcel, flags)
            }
            val searchResultTag = this.searchResultTag
            if (searchResultTag == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                searchResultTag.writeToParcel(parcel, flags)
            }
            val description = this.description
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                description.writeToParcel(parcel, flags)
            }
            // ShopItem writes itself inline after the flag, so the item's whole nested layout sits
            // in the middle of the campaign's stream, ahead of tagIds.
            if (shopItem == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                shopItem.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(tagIds)
            parcel.writeStringList(itemIds)
            parcel.writeString(minimumSpend)
            if (odcRule == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                odcRule.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(categoryIds)
            if (addonRules == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                addonRules.writeToParcel(parcel, flags)
            }
            // Both rule lists and exclusions use the same flag, size and elements framing as the
            // other object lists in this file.
            if (campaignRules == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(campaignRules.size)
                for (campaignRule in campaignRules) {
                    campaignRule.writeToParcel(parcel, flags)
                }
            }
            if (exclusions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(exclusions.size)
                for (exclusion in exclusions) {
                    exclusion.writeToParcel(parcel, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<ShopItemResponse.Campaign> {
            override fun createFromParcel(parcel: Parcel): ShopItemResponse.Campaign {
                // CampaignType.valueOf throws when the name read matches no constant. The !!
                // depends on writeToParcel writing a non-null name whenever the flag is 1.
                // ShopItem and OdcRule are read through parcelableCreator, which looks up the
                // creator of that Parcelable type. All other arguments follow the write order
                // exactly.
                return ShopItemResponse.Campaign(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CampaignType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Discount.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CampaignParameters.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null
                    else MutableList(parcel.readInt()) { PeriodicCampaign.CREATOR.createFromParcel(parcel) },
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<ShopItem>().createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<OdcRule>().createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else AddonRules.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else MutableList(parcel.readInt()) { CampaignRule.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) null
                    else MutableList(parcel.readInt()) { Exclusion.CREATOR.createFromParcel(parcel) }
                )
            }

            /**
             * Parcel uses this to read typed arrays of campaigns, and every slot starts as null.
             */
            override fun newArray(size: Int): Array<ShopItemResponse.Campaign?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Maps a shipping method's JSON (through Moshi-generated adapters) onto a tree of data classes: a
 * method, its rate schedule, the schedule's destinations and each destination's nested locations.
 * Each level writes itself to an Android Parcel by hand, and its Creator reads the values back in
 * exactly the same order, so every change to a writeToParcel must be mirrored in the matching
 * createFromParcel. Nullable non-string values are preceded by an int presence flag (0 absent, 1
 * present), lists are prefixed with their size and enums travel as their name. Nested objects are
 * written inline into the same parcel, so the parent's read position depends on every child
 * consuming exactly what it wrote.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.valvilio.shopping.shipping.DestinationType
import com.valvilio.shopping.shipping.LocationType

/**
 * Every property is nullable, so a JSON key that is missing or null parses without error;
 * rateSchedule, warehouseId and currencyCode are var and can be replaced after parsing.
 */
@JsonClass(generateAdapter = true)
data class ShippingMethod(
    @Json(name = "isDisplayRatesTbl")
    val isDisplayRatesTbl: Boolean?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "descriptionMultiLang")
    val descriptionMultiLang: RAMultiLang?,
    @Json(name = "isDefault")
    val isDefault: Boolean?,
    @Json(name = "isDomestic")
    val isDomestic: Boolean?,
    @Json(name = "isIntl")
    val isIntl: Boolean?,
    @Json(name = "merchantShippingMethodId")
    val merchantShippingMethodId: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "nameMultiLang")
    val nameMultiLang: RAMultiLang?,
    @Json(name = "shippingMethodId")
    val shippingMethodId: String?,
    @Json(name = "shopShippingMethodId")
    val shopShippingMethodId: String?,
    @Json(name = "rateSchedule")
    var rateSchedule: RateSchedule?,
    @Json(name = "warehouseId")
    var warehouseId: String?,
    @Json(name = "currencyCode")
    var currencyCode: String?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the Java class, which is where the Android
         * Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingMethod> = ShippingMethodCreator()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format; createFromParcel in ShippingMethodCreator reads
     * the same fields in the same order, and a mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Boolean takes one or two ints: null gives [0], true gives [1, 1] and false
        // gives [1, 0].
        if (isDisplayRatesTbl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDisplayRatesTbl) 1 else 0)
        }
        // Parcel.writeString accepts null itself, so string fields need no presence flag.
        dest.writeString(description)
        if (descriptionMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The multilingual value writes its own fields inline with no class name, so the
            // reader must call RAMultiLang.CREATOR directly rather than a generic readParcelable.
            descriptionMultiLang.writeToParcel(dest, flags)
        }
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefault) 1 else 0)
        }
        if (isDomestic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDomestic) 1 else 0)
        }
        if (isIntl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isIntl) 1 else 0)
        }
        dest.writeString(merchantShippingMethodId)
        dest.writeString(name)
        if (nameMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nameMultiLang.writeToParcel(dest, flags)
        }
        dest.writeString(shippingMethodId)
        dest.writeString(shopShippingMethodId)
        if (rateSchedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // rateSchedule is a var, so Kotlin cannot smart-cast it after the null check, and the
            // non-null assertion stands in for that.
            rateSchedule!!.writeToParcel(dest, flags)
        }
        dest.writeString(warehouseId)
        dest.writeString(currencyCode)
    }

    class ShippingMethodCreator : Parcelable.Creator<ShippingMethod> {
        override fun createFromParcel(parcel: Parcel): ShippingMethod {
            // A zero flag yields null without reading further; otherwise the second int is read
            // and any nonzero value becomes true.
            val isDisplayRatesTbl = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val description = parcel.readString()
            val descriptionMultiLang = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
            val isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isDomestic = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isIntl = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val merchantShippingMethodId = parcel.readString()
            val name = parcel.readString()
            val nameMultiLang = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
            val shippingMethodId = parcel.readString()
            val shopShippingMethodId = parcel.readString()
            // The flag decides whether the nested schedule's bytes are present at all, matching
            // the branch at the same position in writeToParcel.
            val rateSchedule = if (parcel.readInt() == 0) null else RateSchedule.CREATOR.createFromParcel(parcel)
            val warehouseId = parcel.readString()
            val currencyCode = parcel.readString()
            return ShippingMethod(
                isDisplayRatesTbl,
                description,
                descriptionMultiLang,
                isDefault,
                isDomestic,
                isIntl,
                merchantShippingMethodId,
                name,
                nameMultiLang,
                shippingMethodId,
                shopShippingMethodId,
                rateSchedule,
                warehouseId,
                currencyCode
            )
        }

        override fun newArray(size: Int): Array<ShippingMethod?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The destinations list is non-null and defaults to empty when the JSON omits the key, so it
     * is written with a size prefix but no presence flag.
     */
    @JsonClass(generateAdapter = true)
    data class RateSchedule(
        @Json(name = "destinations")
        val destinations: List<Destination> = listOf()
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RateSchedule> = RateScheduleCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Two destinations produce [2, first destination's fields, second destination's
            // fields]; the reader uses this count to know how many to decode.
            dest.writeInt(destinations.size)
            destinations.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        class RateScheduleCreator : Parcelable.Creator<RateSchedule> {
            override fun createFromParcel(parcel: Parcel): RateSchedule {
                val destinations = mutableListOf<Destination>()
                // A count of zero leaves the list empty, so an empty schedule round-trips as an
                // empty list.
                repeat(parcel.readInt()) {
                    destinations.add(Destination.CREATOR.createFromParcel(parcel))
                }
                return RateSchedule(destinations = destinations)
            }

            override fun newArray(size: Int): Array<RateSchedule?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The type enum and the locations list are both optional, and each carries its own
         * presence flag in the parcel.
         */
        @JsonClass(generateAdapter = true)
        data class Destination(
            @Json(name = "name")
            val name: String?,
            @Json(name = "type")
            val type: DestinationType?,
            @Json(name = "locations")
            val locations: List<Location>?
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Destination> = DestinationCreator()
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                if (type == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // The enum is stored by its constant name, so renaming a DestinationType
                    // constant breaks reading parcels that were written earlier.
                    dest.writeString(type.name)
                }
                // The flag followed by the size keeps null and empty apart: null gives [0], an
                // empty list gives [1, 0] and three locations give [1, 3, ...].
                if (locations == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(locations.size)
                    locations.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }

            class DestinationCreator : Parcelable.Creator<Destination> {
                override fun createFromParcel(parcel: Parcel): Destination {
                    val name = parcel.readString()
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // DestinationType constant.
                    val type = if (parcel.readInt() == 0) null else DestinationType.valueOf(parcel.readString()!!)
                    // The list size is read only when the presence flag is nonzero, mirroring the
                    // nested writes in writeToParcel.
                    val locations = if (parcel.readInt() == 0) null else {
                        val locationList = mutableListOf<Location>()
                        repeat(parcel.readInt()) {
                            locationList.add(Location.CREATOR.createFromParcel(parcel))
                        }
                        locationList
                    }
                    return Destination(
                        name = name,
                        type = type,
                        locations = locations
                    )
                }

                override fun newArray(size: Int): Array<Destination?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * A Location can contain child Locations, so a region can hold sub-regions to any
             * depth; the parcel stores the tree depth-first, each node followed by its children.
             */
            @JsonClass(generateAdapter = true)
            data class Location(
                @Json(name = "code")
                val code: String?,
                @Json(name = "name")
                val name: RAMultiLang?,
                @Json(name = "type")
                val type: LocationType?,
                @Json(name = "postal")
                val postal: String?,
                @Json(name = "locations")
                val locations: List<Location>?
            ) : Parcelable {

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Location> = LocationCreator()
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(code)
                    if (name == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        // The localized name is written inline, as at the method level, and is
                        // read back through RAMultiLang.CREATOR.
                        name.writeToParcel(dest, flags)
                    }
                    if (type == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeString(type.name)
                    }
                    // The postal string sits between the type and the child list, and the reader
                    // must take it at that same point.
                    dest.writeString(postal)
                    if (locations == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(locations.size)
                        // Each child writes its own children before the next sibling, so the byte
                        // layout follows the tree's pre-order.
                        locations.forEach {
                            it.writeToParcel(dest, flags)
                        }
                    }
                }

                class LocationCreator : Parcelable.Creator<Location> {
                    override fun createFromParcel(parcel: Parcel): Location {
                        val code = parcel.readString()
                        val name = if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel)
                        // As for destinations, an unknown LocationType name makes valueOf throw
                        // IllegalArgumentException while reading.
                        val type = if (parcel.readInt() == 0) null else LocationType.valueOf(parcel.readString()!!)
                        val postal = parcel.readString()
                        val locations = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val locationList = mutableListOf<Location>()
                            repeat(parcel.readInt()) {
                                // Inside Location, CREATOR resolves to Location's own companion,
                                // so this call recurses once per nesting level, and the stack
                                // depth grows with the depth of the tree.
                                locationList.add(CREATOR.createFromParcel(parcel))
                            }
                            locationList
                        }
                        return Location(
                            code = code,
                            name = name,
                            type = type,
                            postal = postal,
                            locations = locations
                        )
                    }

                    override fun newArray(size: Int): Array<Location?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}

package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.RAMultiLang

/**
 * Represents a navigation bar containing a list of links.
 *
 * Data classes:
 *
 * * [NavigationLinks]: Represents single link. JSON name: navigationLinks
 *
 * Key features:
 *
 * * [isEnabled]
 * * [layout]: layout type of the navigation bar.
 * * [style]: style of the navigation bar.
 * * [navigationLinks]: array of [NavigationLinks].
 */
@JsonClass(generateAdapter = true)
data class NavigationBar(

    @Json(name = "isEnabled")
    val isEnabled: Boolean?,

    @Json(name = "layout")
    val layout: String?,

    @Json(name = "style")
    val style: String?,

    @Json(name = "navigationLinks")
    val navigationLinks: List<NavigationLinks>?

) : Parcelable {
    /**
     * Represents single link.
     *
     * Key features:
     *
     * * [linkUrlMultiLang]
     * * [linkTextMultiLang]
     */
    @JsonClass(generateAdapter = true)
    data class NavigationLinks(

        @Json(name = "linkUrlMultiLang")
        val linkUrlMultiLang: RAMultiLang?,

        @Json(name = "linkTextMultiLang")
        val linkTextMultiLang: RAMultiLang?

    ) : Parcelable {

        /**
         * Restores an instance from a parcel.
         */
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else RAMultiLang.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) RAMultiLang.CREATOR.createFromParcel(parcel) else null
        )

        /**
         * Writes the properties to the parcel.
         *
         * @param [dest] An existing `android.os.Parcel` object
         * @param [flags] Additional flags about how the object should be written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // each value is preceded by 0 for null or 1 for present
            if (linkUrlMultiLang == null) {
                // The constructor reads a flag int before each value, so this marker must stay
                // paired with the read that restores linkUrlMultiLang.
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The nested value is written in place with no length prefix, so its writer and
                // CREATOR must consume exactly the same fields.
                linkUrlMultiLang.writeToParcel(dest, flags)
            }
            if (linkTextMultiLang == null) {
                dest.writeInt(0)
                // Returning early is fine only because this is the last field; a field added after
                // it would be skipped for null links.
                return
            }
            dest.writeInt(1)
            linkTextMultiLang.writeToParcel(dest, flags)
        }

        /**
         * describes it's own content.
         */
        override fun describeContents() = 0

        /**
         * Android finds the creator through a static field named CREATOR, which naming the
         * companion provides.
         */
        companion object CREATOR : Parcelable.Creator<NavigationLinks> {

            /**
             * Creates an instance from the given parcel.
             *
             * @param [parcel] An existing `android.os.Parcel` object
             */
            override fun createFromParcel(parcel: Parcel) =
                NavigationLinks(parcel)

            /**
             * Creates a new array of the given size.
             */
            override fun newArray(size: Int) = arrayOfNulls<NavigationLinks>(size)
        }
    }

    /**
     * Restores an instance from a parcel.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Read only when the presence flag was nonzero; an empty list round-trips as size 0,
            // distinct from null.
            val size = parcel.readInt()
            ArrayList<NavigationLinks>(size).apply {
                repeat(size) { add(NavigationLinks.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }
    )

    /**
     * Writes the properties to the parcel.
     *
     * @param [dest] An existing `android.os.Parcel` object
     * @param [flags] Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // nullable values are preceded by 0 for null or 1 for present
        if (isEnabled == null) {
            // Two ints encode three states: 0 for null, then 1 followed by 1 or 0 for true or
            // false.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnabled) 1 else 0)
        }
        // Written with no flag because writeString already records null, which readString gives
        // back as null.
        dest.writeString(layout)
        dest.writeString(style)
        if (navigationLinks == null) {
            dest.writeInt(0)
            // Early return relies on navigationLinks being last; any field written after it would
            // be lost when the list is null.
            return
        }
        dest.writeInt(1)
        // The count precedes the elements so the constructor can presize the list and repeat
        // exactly that many reads, e.g. 3 links give flag 1, size 3, then three link bodies.
        dest.writeInt(navigationLinks.size)
        for (link in navigationLinks) {
            link.writeToParcel(dest, flags)
        }
    }

    /**
     * describes it's own content.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes the static field Android's parcel machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<NavigationBar> {

        /**
         * Creates an instance from the given parcel.
         *
         * @param [parcel] An existing `android.os.Parcel` object
         */
        override fun createFromParcel(parcel: Parcel) =
            NavigationBar(parcel)

        /**
         * Creates a new array of the given size.
         */
        override fun newArray(size: Int) = arrayOfNulls<NavigationBar>(size)
    }
}

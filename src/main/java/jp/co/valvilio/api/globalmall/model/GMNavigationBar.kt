/*
 * Navigation bar settings: an enabled flag, layout, style and a list of links, filled by Gson from
 * JSON or from an API NavigationBar, and parcelled. The parcel holds the enabled int, layout,
 * style, then a presence marker, a count and each link as GMNavigationLinks writes it.
 * createFromParcel reads the same order back and hands each link to GMNavigationLinks.CREATOR, so
 * the two classes' layouts must stay in step.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.NavigationBar
import jp.co.valvilio.api.globalmall.model.GMNavigationLinks.Companion.toGMNavigationLinks

data class GMNavigationBar(
    @SerializedName(value = "isEnabled")
    private val isEnable: Boolean,

    @SerializedName(value = "layout")
    var layout: String?,

    @SerializedName(value = "style")
    var style: String?,

    @SerializedName(value = "navigationLinks")
    var navigationLinks: List<GMNavigationLinks>?
) : Parcelable {

    /**
     * Exposes the private constructor flag publicly, while the backing property keeps the Gson
     * name "isEnabled".
     */
    val isEnabled
        get() = isEnable

    /**
     * A missing enabled flag becomes false and a missing link list becomes an empty list, so a
     * response-built bar never has null links, though a JSON- or parcel-built one can.
     */
    constructor(response: NavigationBar)
            : this(
        response.isEnabled ?: false,
        response.layout,
        response.style,
        response.navigationLinks?.map {
            it.toGMNavigationLinks()
        } ?: listOf()
    )

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<GMNavigationBar> {
            override fun createFromParcel(parcel: Parcel): GMNavigationBar {
                val enabled = parcel.readInt() != 0
                val layout = parcel.readString()
                val style = parcel.readString()
                // Marker 0 gives null, so null and empty stay distinct across a round trip: an
                // empty list is written as 1 then count 0 and read back as an empty list.
                val navigationLinks = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val buffer = mutableListOf<GMNavigationLinks>()

                    repeat(size) {
                        buffer.add(
                            GMNavigationLinks.CREATOR.createFromParcel(parcel)
                        )
                    }
                    buffer
                }
                return GMNavigationBar(enabled, layout, style, navigationLinks)
            }

            override fun newArray(size: Int): Array<GMNavigationBar?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnable) 1 else 0)
        dest.writeString(layout)
        dest.writeString(style)
        if (navigationLinks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // navigationLinks is a var, so the null check above does not smart-cast it and safe
            // calls are needed here.
            dest.writeInt(navigationLinks?.size ?: 0)
            navigationLinks?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

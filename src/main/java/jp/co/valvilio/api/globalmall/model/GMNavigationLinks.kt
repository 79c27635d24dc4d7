/*
 * One navigation link with an optional MultiLang URL and text, created by Gson, by the
 * toGMNavigationLinks extension from an API NavigationBar.NavigationLinks, or from a parcel. Each
 * field is parcelled as a presence int (0 for null, 1 otherwise) then its MultiLang body, URL
 * before text. GMNavigationBar writes these links back to back in one parcel, so every read here
 * must consume exactly what writeToParcel wrote or each later link is misread.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.shop.widget.NavigationBar

data class GMNavigationLinks(
    @SerializedName(value = "linkUrlMultiLang")
    val linkUrlMultiLang: MultiLang? = null,

    @SerializedName(value = "linkTextMultiLang")
    val linkTextMultiLang: MultiLang? = null
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<GMNavigationLinks> {
            // Reads the URL marker and body first, then the text, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): GMNavigationLinks {
                return GMNavigationLinks(
                    if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GMNavigationLinks?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Imported by GMNavigationBar to convert each response link; null fields stay null.
         */
        fun NavigationBar.NavigationLinks.toGMNavigationLinks(): GMNavigationLinks {
            return GMNavigationLinks(
                linkUrlMultiLang?.let { MultiLang(it) },
                linkTextMultiLang?.let { MultiLang(it) }
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (linkUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            linkUrlMultiLang.writeToParcel(dest, flags)
        }

        if (linkTextMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            linkTextMultiLang.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

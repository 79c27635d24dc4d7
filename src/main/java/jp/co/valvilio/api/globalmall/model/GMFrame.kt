/*
 * Holds a frame's image URL and link URL, each as an optional MultiLang, filled by Gson from JSON,
 * by the toGMFrame extension from an API Frame, or from a parcel. Each field is parcelled as a
 * presence int (0 for null, 1 otherwise) followed by its MultiLang body when present, image before
 * link, and createFromParcel must read them back in exactly that order.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.pagedesign.shopwidget.Frame

data class GMFrame(
    @SerializedName(value = "imageUrlMultiLang")
    val imageUrlMultiLang: MultiLang? = null,

    @SerializedName(value = "urlMultiLang")
    val urlMultiLang: MultiLang? = null
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR = object : Parcelable.Creator<GMFrame> {
            // Reads marker and body for the image first, then for the link; swapping the two
            // arguments would silently put the link URL into the image field.
            override fun createFromParcel(parcel: Parcel): GMFrame {
                return GMFrame(
                    if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GMFrame?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Extension on the API Frame; code outside this companion has to import
         * GMFrame.Companion.toGMFrame to call it. Fields absent in the response stay null here.
         */
        fun Frame.toGMFrame(): GMFrame {
            return GMFrame(
                imageUrlMultiLang?.let { MultiLang(it) },
                urlMultiLang?.let { MultiLang(it) }
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (imageUrlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            imageUrlMultiLang.writeToParcel(dest, flags)
        }

        if (urlMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            urlMultiLang.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}

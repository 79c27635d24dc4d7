package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.shop.widget.ShopDescription
import com.google.gson.annotations.SerializedName

/**
 * Representation of GMShopDescription, the shop top's main description widget.
 */
class GMShopDescription() : Parcelable {

    @SerializedName("content")
    var content: String? = null

    @SerializedName("contentMultiLang")
    var contentMultiLang: MultiLang? = null
        private set

    constructor(content: String?, contentMultiLang: MultiLang?) : this() {
        this.content = content
        this.contentMultiLang = contentMultiLang
    }

    constructor(response: ShopDescription) : this(
        response.content,
        response.contentMultiLang?.let { MultiLang(it) })

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GMShopDescription> {
            override fun createFromParcel(parcel: Parcel) = GMShopDescription(
                parcel.readString(),
                if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<GMShopDescription?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        val multiLang = contentMultiLang
        if (multiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            multiLang.writeToParcel(dest, flags)
        }
    }
}

/*
 * Identifies one featured product by an optional id type and an id string. fromWidget builds it
 * from the widget's FeaturedProductId, and the parcel form puts a presence marker before the type.
 * The type appears in two spellings: the widget supplies typeName strings, while the parcel stores
 * the enum constant name.
 */
package jp.co.valvilio.api.globalmall.model.shop

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.shop.widget.FeaturedProduct
import com.google.gson.annotations.SerializedName

data class GMFeaturedProductId(
    @SerializedName("typeOfId")
    val typeOfId: Type? = null,
    @SerializedName("id")
    var id: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (typeOfId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the enum name, such as VARIANT_ID, not its typeName VARIANTID, because the
            // creator restores it with Type.valueOf.
            parcel.writeString(typeOfId.name)
        }

        parcel.writeString(id)
    }

    enum class Type(val typeName: String) {
        ITEM_ID("ITEMID"),
        VARIANT_ID("VARIANTID");

        companion object {
            fun fromTypeName(type: String?): Type? {
                // Matches on typeName, so "ITEMID" gives ITEM_ID, while null or any unknown string
                // gives null.
                return values().find { it.typeName == type }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GMFeaturedProductId) return false

        if (typeOfId != other.typeOfId) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeOfId?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        return result
    }

    companion object GMFeaturedProductIdFactory {
        @JvmField
        val CREATOR: Parcelable.Creator<GMFeaturedProductId> = GMFeaturedProductIdCreator()

        fun fromWidget(featuredProductId: FeaturedProduct.FeaturedProductId) =
            GMFeaturedProductId(Type.fromTypeName(featuredProductId.typeOfId), featuredProductId.id ?: "")
    }

    class GMFeaturedProductIdCreator : Parcelable.Creator<GMFeaturedProductId> {
        override fun createFromParcel(parcel: Parcel): GMFeaturedProductId {
            return GMFeaturedProductId(
                typeOfId = if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!),
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GMFeaturedProductId?> {
            return arrayOfNulls(size)
        }
    }


}

/*
 * Holds one campaign entry that Gson fills from the JSON keys named in each SerializedName, and
 * every field is nullable so a missing key stays null. It moves between Android components as a
 * Parcelable: writeToParcel writes the nine fields in declaration order, and the private Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order. An
 * int presence flag comes before each nullable number and the Boolean, so writer and reader must
 * change together, or every later field is misread.
 */
package jp.co.valvilio.api.globalmall.model.search

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Data Model representing Campaign information.
 *
 */
data class CampaignStrModel (

    @SerializedName("type") val type : String?,

    @SerializedName("type_code") val type_code : Int?,

    @SerializedName("campaign_discount_type") val campaign_discount_type : String?,

    @SerializedName("is_visible") val is_visible: Boolean?,

    @SerializedName("discount_value") val discount_value: Long?,

    @SerializedName("id") val id: String?,

    @SerializedName("minimum_spend") val minimum_spend: Long?,

    @SerializedName("discount_type") val discount_type: String?,

    @SerializedName("minimum_quantity") val minimum_quantity: Long?

) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each flag readInt runs before the value
     * read it guards, and a 0 flag consumes only the flag itself. For example, a null type_code
     * arrives as the single int 0, while 42 arrives as 1 then 42.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    /**
     * Two instances are equal only when all nine fields match, and null matches null, so two
     * models with every field null compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignStrModel) return false

        if (type != other.type) return false
        if (type_code != other.type_code) return false
        if (campaign_discount_type != other.campaign_discount_type) return false
        if (is_visible != other.is_visible) return false
        if (discount_value != other.discount_value) return false
        if (id != other.id ) return false
        if (minimum_spend != other.minimum_spend ) return false
        if (discount_type != other.discount_type ) return false
        if (minimum_quantity != other.minimum_quantity ) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the nine field hashes in the same order that equals checks them, counting null as
        // 0 and multiplying by 31 between steps, so equal models give equal hashes.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (type_code?.hashCode() ?: 0)
        result = 31 * result + (campaign_discount_type?.hashCode() ?: 0)
        result = 31 * result + (is_visible?.hashCode() ?: 0)
        result = 31 * result + (discount_value?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (minimum_spend?.hashCode() ?: 0)
        result = 31 * result + (discount_type?.hashCode() ?: 0)
        result = 31 * result + (minimum_quantity?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        if(type_code == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type_code)
        }
        dest.writeString(campaign_discount_type)
        // The Boolean is stored as the flag and then 1 or 0, which matches the readInt() != 0
        // conversion on the read side. So false is written as 1, 0 and read back as false, not
        // null.
        if(is_visible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (is_visible) 1 else 0)
        }
        if(discount_value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(discount_value)
        }
        dest.writeString(id)
        if(minimum_spend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(minimum_spend)
        }
        dest.writeString(discount_type)
        if(minimum_quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(minimum_quantity)
        }
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so the Android runtime can find it when unparcelling, and newArray
     * only allocates an array of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<CampaignStrModel> {

        override fun createFromParcel(parcel: Parcel): CampaignStrModel {
            return CampaignStrModel(parcel)
        }

        override fun newArray(size: Int): Array<CampaignStrModel?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds one shop shipping method as a mutable model that Gson fills from the JSON keys named in
 * @SerializedName, that can be copied from the API's ShippingMethod, and that crosses Android
 * component bounds as a Parcelable. writeToParcel and CREATOR.createFromParcel form a pair: they
 * write and read every field in one fixed order, put a 0/1 presence int before each nullable
 * MultiLang, and carry the three flags as ints. equals, hashCode and toString all cover the same
 * thirteen properties, so two methods that compare equal also hash alike.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.ShippingMethod
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property isInternational maps to the JSON key isIntl. Every property has a default,
 * so Gson and the secondary constructor can leave any of them unset.
 */
class GMShopShippingMethod(
        @SerializedName("shippingMethodId")
        var shippingMethodId: String? = null,
        @SerializedName("merchantShippingMethodId")
        var merchantShippingMethodId: String? = null,
        @SerializedName("shopShippingMethodId")
        var shopShippingMethodId: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("nameMultiLang")
        var nameMultiLang: MultiLang? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("descriptionMultiLang")
        var descriptionMultiLang: MultiLang? = null,
        @SerializedName("isDefault")
        var isDefault: Boolean = false,
        @SerializedName("isDomestic")
        var isDomestic: Boolean = false,
        @SerializedName("isIntl")
        var isInternational: Boolean = false,
        @SerializedName("warehouseId")
        var warehouseId: String? = null,
        @SerializedName("currencyCode")
        var currencyCode: String? = null,
        @SerializedName("rateSchedule")
        var rateSchedule: GMRateSchedule? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Copies the API model's ids, names, descriptions and flags. Each MultiLang is wrapped in a
     * new MultiLang, and a null Boolean flag becomes false. warehouseId, currencyCode and
     * rateSchedule are not passed, so they stay null.
     */
    constructor(shopShippingMethod: ShippingMethod) : this(
            shopShippingMethod.shippingMethodId,
            shopShippingMethod.merchantShippingMethodId,
            shopShippingMethod.shopShippingMethodId,
            shopShippingMethod.name,
            shopShippingMethod.nameMultiLang?.let { MultiLang(it) },
            shopShippingMethod.description,
            shopShippingMethod.descriptionMultiLang?.let { MultiLang(it) },
            shopShippingMethod.isDefault ?: false,
            shopShippingMethod.isDomestic ?: false,
            shopShippingMethod.isIntl ?: false
    )

    /**
     * A null argument or one that is not a GMShopShippingMethod gives false. Otherwise every
     * property is compared with ==, which for the MultiLang and GMRateSchedule fields defers to
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null) {
            return false
        }
        if(other === this) {
            return true
        }
        if(other !is GMShopShippingMethod) {
            return false
        }

        return shippingMethodId == other.shippingMethodId &&
                merchantShippingMethodId == other.merchantShippingMethodId &&
                shopShippingMethodId == other.shopShippingMethodId &&
                name == other.name &&
                nameMultiLang == other.nameMultiLang &&
                description == other.description &&
                descriptionMultiLang == other.descriptionMultiLang &&
                isDefault == other.isDefault &&
                isDomestic == other.isDomestic &&
                isInternational == other.isInternational &&
                warehouseId == other.warehouseId &&
                currencyCode == other.currencyCode &&
                rateSchedule == other.rateSchedule
    }

    /**
     * Folds each property's hash in the same order as equals, multiplying by 31 at each step. On
     * nullable properties, Kotlin's hashCode extension yields 0 for null, so an all-default
     * instance hashes without throwing.
     */
    override fun hashCode(): Int {
        var result = shippingMethodId.hashCode()
        result = 31 * result + merchantShippingMethodId.hashCode()
        result = 31 * result + shopShippingMethodId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + nameMultiLang.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + descriptionMultiLang.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + isDomestic.hashCode()
        result = 31 * result + isInternational.hashCode()
        result = 31 * result + warehouseId.hashCode()
        result = 31 * result + currencyCode.hashCode()
        result = 31 * result + rateSchedule.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMShopShippingMethod(shippingMethodId=$shippingMethodId, merchantShippingMethodId=$merchantShippingMethodId, shopShippingMethodId=$shopShippingMethodId, name=$name, nameMultiLang=$nameMultiLang, description=$description, descriptionMultiLang=$descriptionMultiLang, isDefault=$isDefault, isDomestic=$isDomestic, isInternational=$isInternational, warehouseId=$warehouseId, currencyCode=$currencyCode, rateSchedule=$rateSchedule)"
    }

    /**
     * The write order here must match the read order in createFromParcel. Inserting, removing or
     * reordering a write without the matching read shifts every later field and corrupts the
     * rebuilt object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shippingMethodId)
        dest.writeString(merchantShippingMethodId)
        dest.writeString(shopShippingMethodId)
        dest.writeString(name)
        // A 0 marks a missing MultiLang, and a 1 means its own fields follow. The reader checks
        // this int before it calls MultiLang.CREATOR.
        if(nameMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because nameMultiLang is a var, so the null check above does not
            // smart-cast it.
            nameMultiLang!!.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        if(descriptionMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            descriptionMultiLang!!.writeToParcel(dest, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false. The reader treats any non-zero
        // value as true.
        dest.writeInt(if(isDefault) 1 else 0)
        dest.writeInt(if(isDomestic) 1 else 0)
        dest.writeInt(if(isInternational) 1 else 0)
        dest.writeString(warehouseId)
        dest.writeString(currencyCode)
        // writeParcelable records the class along with the object, so readParcelable can rebuild a
        // GMRateSchedule, or null if none was written.
        dest.writeParcelable(rateSchedule, flags)
    }

    /**
     * Naming the companion object CREATOR gives the class the static CREATOR field that Android
     * looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GMShopShippingMethod> {
        override fun createFromParcel(parcel: Parcel): GMShopShippingMethod {
            val shippingMethodId = parcel.readString()
            val merchantShippingMethodId = parcel.readString()
            val shopShippingMethodId = parcel.readString()
            val name = parcel.readString()
            val nameMultiLang = if(parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
            val description = parcel.readString()
            val descriptionMultiLang = if(parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
            val isDefault = parcel.readInt() != 0
            val isDomestic = parcel.readInt() != 0
            val isInternational = parcel.readInt() != 0
            val warehouseId = parcel.readString()
            val currencyCode = parcel.readString()
            // This class's loader is passed so the GMRateSchedule class can be resolved while
            // reading.
            val rateSchedule = parcel.readParcelable<GMRateSchedule>(GMShopShippingMethod::class.java.classLoader)
            
            return GMShopShippingMethod(
                    shippingMethodId,
                    merchantShippingMethodId,
                    shopShippingMethodId,
                    name,
                    nameMultiLang,
                    description,
                    descriptionMultiLang,
                    isDefault,
                    isDomestic,
                    isInternational,
                    warehouseId,
                    currencyCode,
                    rateSchedule
            )
        }

        override fun newArray(size: Int): Array<GMShopShippingMethod?> {
            return arrayOfNulls(size)
        }
    }
}

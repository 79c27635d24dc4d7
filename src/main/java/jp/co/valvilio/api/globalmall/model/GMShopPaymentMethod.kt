/*
 * Models a shop payment method with identifiers, localized name and description, currency,
 * installment options and a type, built from the API PaymentMethod model or restored from a
 * Parcel. The conversion constructor wraps nested API objects in MultiLang and GMShopInstallment,
 * and writeToParcel and CREATOR.createFromParcel share one fixed field order with an int presence
 * flag before each nullable object or list. equals compares installment counts before any field,
 * then the scalar fields and the installments index by index, while hashCode folds all ten fields
 * with a multiplier of 31.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.valvilio.rakutenapi.model.PaymentMethod
import jp.co.valvilio.api.utils.ModelUtils
import com.google.gson.annotations.SerializedName

class GMShopPaymentMethod : Parcelable {

    @SerializedName("paymentMethodId")
    var paymentMethodId: String? = null

    @SerializedName("merchantPaymentMethodId")
    var merchantPaymentMethodId: String? = null

    @SerializedName("shopPaymentMethodId")
    var shopPaymentMethodId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("nameMultiLang")
    var nameMultiLang: MultiLang? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("descriptionMultiLang")
    var descriptionMultiLang: MultiLang? = null

    @SerializedName("currencyCode")
    var currencyCode: String? = null

    /**
     * Each element is parceled through its own writeToParcel and read back with
     * GMShopInstallment.CREATOR, not through writeParcelable.
     */
    @SerializedName("installments")
    var installments: MutableList<GMShopInstallment>? = null

    @SerializedName("type")
    var type: String? = null

    constructor(
            paymentMethodId: String?,
            merchantPaymentMethodId: String?,
            shopPaymentMethodId: String?,
            name: String?,
            nameMultiLang: MultiLang?,
            description: String?,
            descriptionMultiLang: MultiLang?,
            currencyCode: String?,
            installments: MutableList<GMShopInstallment>?,
            type: String?
    ) {
        this.paymentMethodId = paymentMethodId
        this.merchantPaymentMethodId = merchantPaymentMethodId
        this.shopPaymentMethodId = shopPaymentMethodId
        this.name = name
        this.nameMultiLang = nameMultiLang
        this.description = description
        this.descriptionMultiLang = descriptionMultiLang
        this.currencyCode = currencyCode
        this.installments = installments
        this.type = type
    }

    /**
     * Null nested values stay null; present ones are rebuilt, e.g. a list of two API installments
     * becomes a new mutable list of two GMShopInstallment objects.
     */
    constructor(paymentMethod: PaymentMethod) : this(
        paymentMethod.paymentMethodId,
        paymentMethod.merchantPaymentMethodId,
        paymentMethod.shopPaymentMethodId,
        paymentMethod.name,
        paymentMethod.nameMultiLang?.let { MultiLang(it) },
        paymentMethod.description,
        paymentMethod.descriptionMultiLang?.let { MultiLang(it) },
        paymentMethod.currencyCode,
        paymentMethod.installments?.map { GMShopInstallment(it) }?.toMutableList(),
        paymentMethod.type
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GMShopPaymentMethod> {
            // Must mirror writeToParcel: strings and flagged objects alternate (name,
            // nameMultiLang flag, description, descriptionMultiLang flag, currency code,
            // installments flag), and type is read last because it is written last.
            override fun createFromParcel(parcel: Parcel): GMShopPaymentMethod {
                val paymentMethodId = parcel.readString()
                val merchantPaymentMethodId = parcel.readString()
                val shopPaymentMethodId = parcel.readString()
                val name = parcel.readString()
                val nameMultiLang = if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                val description = parcel.readString()
                val descriptionMultiLang =
                    if (parcel.readInt() == 0) null else MultiLang.CREATOR.createFromParcel(parcel)
                val currencyCode = parcel.readString()
                // The range end parcel.readInt() is evaluated once when the loop starts, so it
                // consumes the element count written before the items; e.g. a stored count of 2
                // reads two installments.
                val installments =
                    if (parcel.readInt() == 0) null else (mutableListOf<GMShopInstallment>().apply {
                        for (i in 0 until parcel.readInt()) {
                            add(GMShopInstallment.CREATOR.createFromParcel(parcel))
                        }
                    })
                val type = parcel.readString()
                return GMShopPaymentMethod(
                    paymentMethodId,
                    merchantPaymentMethodId,
                    shopPaymentMethodId,
                    name,
                    nameMultiLang,
                    description,
                    descriptionMultiLang,
                    currencyCode,
                    installments,
                    type
                )
            }

            // Supplies typed arrays for the Parcelable framework; every slot starts as null.
            override fun newArray(size: Int): Array<GMShopPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Leaves every field null until set through the properties.
     */
    constructor() : super()

    /**
     * Compares other [GMShopPaymentMethod] object with this object.
     *
     * @param other [GMShopPaymentMethod] object to be compared with.
     * @return {@code true} if [GMShopPaymentMethod] are equal; otherwise {@code false}.
     */
    override fun equals(other: Any?): Boolean {
        // A null argument returns false before any field is read.
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other !is GMShopPaymentMethod) {
            return false
        }
        val that = other
        // Installment sizes are compared as nullable Ints, so a null list and an empty list differ
        // (null vs 0) and the method returns false.
        val size1 = installments?.size
        val size2 = that.installments?.size

        if (size1 != size2) {
            return false
        }

        // currencyCode is part of this comparison.
        var isEqual = ModelUtils.equalsNullSafe(paymentMethodId, that.paymentMethodId) &&
                ModelUtils.equalsNullSafe(merchantPaymentMethodId, that.merchantPaymentMethodId) &&
                ModelUtils.equalsNullSafe(shopPaymentMethodId, that.shopPaymentMethodId) &&
                ModelUtils.equalsNullSafe(name, that.name) &&
                ModelUtils.equalsNullSafe(nameMultiLang, that.nameMultiLang) &&
                ModelUtils.equalsNullSafe(description, that.description) &&
                ModelUtils.equalsNullSafe(descriptionMultiLang, that.descriptionMultiLang) &&
                ModelUtils.equalsNullSafe(currencyCode, that.currencyCode) &&
                ModelUtils.equalsNullSafe(type, that.type)

        // Runs only when both lists have the same non-zero size after the check above, so the !!
        // on that.installments holds; the non-short-circuit and still compares every element even
        // after a mismatch.
        for (i in 0 until (installments?.size ?: 0)) {
            isEqual = isEqual and ModelUtils.equalsNullSafe(installments!![i], that.installments!![i])
        }

        return isEqual
    }

    /**
     * Compute hashCode based on attributes.
     *
     * @return hashCode value.
     */
    override fun hashCode(): Int {
        var result = 0
        // Starts at 0 and folds each field in declaration order, adding 0 for nulls; an object
        // with every field null hashes to 0.
        result = 31 * result + (paymentMethodId?.hashCode() ?: 0)
        result = 31 * result + (merchantPaymentMethodId?.hashCode() ?: 0)
        result = 31 * result + (shopPaymentMethodId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (nameMultiLang?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (descriptionMultiLang?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        // Uses the list's own hashCode, which combines its elements in order.
        result = 31 * result + (installments?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns String representation of [GMShopPaymentMethod] object.
     *
     * @return returns String representation of [GMShopPaymentMethod] object.
     */
    override fun toString(): String {
        return "GMShopPaymentMethod(paymentMethodId=$paymentMethodId, merchantPaymentMethodId=$merchantPaymentMethodId, shopPaymentMethodId=$shopPaymentMethodId, name=$name, nameMultiLang=$nameMultiLang, description=$description, descriptionMultiLang=$descriptionMultiLang, currencyCode=$currencyCode, installments=$installments, type=$type)"
    }


    /**
     * Writes strings directly and guards each nullable object or list with a 0 or 1 flag; the
     * field order here defines what createFromParcel reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethodId)
        dest.writeString(merchantPaymentMethodId)
        dest.writeString(shopPaymentMethodId)
        dest.writeString(name)
        if (nameMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nameMultiLang?.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        if (descriptionMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            descriptionMultiLang?.writeToParcel(dest, flags)
        }
        dest.writeString(currencyCode)
        if (installments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            installments?.let {
                // The count precedes the items; an empty list writes 1 then 0, which
                // createFromParcel restores as an empty list, not null.
                dest.writeInt(it.size)
                for (b in it) {
                    b.writeToParcel(dest, flags)
                }
            }
        }
        // type goes last, matching the final readString in createFromParcel.
        dest.writeString(type)
    }
}

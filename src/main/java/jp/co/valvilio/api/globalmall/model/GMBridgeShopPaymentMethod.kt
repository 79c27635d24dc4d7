/*
 * Describes one payment method a shop accepts, with its id, name, type and list of installment
 * options. It can be built empty, by Gson, from a PaymentMethod whose installments are each
 * wrapped in GMShopInstallment, or from a Parcel. The parcel form stores the installment count
 * before the installments. The reader uses that count to know how many GMShopInstallment records
 * to read before the trailing type string.
 */
package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.PaymentMethod
import jp.co.valvilio.api.utils.ModelUtils

/**
 * A shop's payment method.
 */

data class GMBridgeShopPaymentMethod(
    @SerializedName("shopPaymentMethodId")
    var shopMethodId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("installments")
    var installments: List<GMShopInstallment>,
    @SerializedName("type")
    var type: String?
) : Parcelable {
    constructor() : this(null, null, listOf(), null)

    /**
     * A null installments list from the source becomes an empty list, so on this path the non-null
     * installments property is always set.
     */
    constructor(paymentMethod: PaymentMethod) : this(
        paymentMethod.shopPaymentMethodId,
        paymentMethod.name,
        paymentMethod.installments?.map {
            GMShopInstallment(it)
        } ?: listOf(),
        paymentMethod.type
    )

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        if (other !is GMBridgeShopPaymentMethod) return false
        // installments may still be null when filled in by deserialization
        if (this.installments != null && other.installments != null &&
            this.installments.size != other.installments.size
        ) return false

        // The size check above is only a cheap early exit; this full list comparison still decides
        // whether the contents are equal.
        return ModelUtils.equalsNullSafe(this.name, other.name) and
            ModelUtils.equalsNullSafe(this.shopMethodId, other.shopMethodId) and
            ModelUtils.equalsNullSafe(this.type, other.type) and
            ModelUtils.equalsNullSafe(this.installments, other.installments)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.shopMethodId)
        dest.writeString(this.name)
        // For two installments this writes 2, then two installment records, then type.
        // createFromParcel reads 2, sizes its ArrayList to 2 and calls GMShopInstallment.CREATOR
        // twice before reading type.
        dest.writeInt(this.installments.size)
        this.installments.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GMBridgeShopPaymentMethod> =
            object : Parcelable.Creator<GMBridgeShopPaymentMethod> {
                override fun createFromParcel(source: Parcel): GMBridgeShopPaymentMethod =
                    GMBridgeShopPaymentMethod(
                        shopMethodId = source.readString(),
                        name = source.readString(),
                        installments = source.readInt().let {
                            val count = it
                            val installments = ArrayList<GMShopInstallment>(count)
                            repeat(count) {
                                installments.add(GMShopInstallment.CREATOR.createFromParcel(source))
                            }
                            installments
                        },
                        type = source.readString()
                    )

                override fun newArray(size: Int) = arrayOfNulls<GMBridgeShopPaymentMethod>(size)
            }
    }
}

/*
 * PaymentMethod is a payment-method record that Moshi reads from JSON and that Android can pass in
 * a Parcel. writeToParcel writes every field in declaration order. ParcelCreator.createFromParcel
 * reads them back in exactly that order, and CREATOR exposes that creator to Android. Nullable
 * nested objects, lists, Booleans and Ints go behind an int presence flag, 0 for null and 1 for
 * present. Strings go straight through writeString, which carries null itself. Adding, removing or
 * reordering a field means changing both methods the same way, because the parcel holds no field
 * names.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

/**
 * Data object that holds information about a payment method.
 */
@JsonClass(generateAdapter = true)
data class PaymentMethod(
    @Json(name = "description")
    val description: String?,
    @Json(name = "descriptionMultiLang")
    val descriptionMultiLang: RAMultiLang?,
    @Json(name = "installments")
    val installments: List<Installment>?,
    @Json(name = "isDefaultPurchase")
    val isDefaultPurchase: Boolean?,
    @Json(name = "merchantPaymentMethodId")
    val merchantPaymentMethodId: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "nameMultiLang")
    val nameMultiLang: RAMultiLang?,
    @Json(name = "paymentMethodId")
    val paymentMethodId: String?,
    @Json(name = "priority")
    val priority: String?,
    @Json(name = "services")
    val services: Services?,
    @Json(name = "shopPaymentMethodId")
    val shopPaymentMethodId: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "cancelDueDays")
    val cancelDueDays: Int?,
    @Json(name = "cancelDueMinInvalid")
    val cancelDueMinInvalid: Int?,
    @Json(name = "isCustomizedInstallments")
    val isCustomizedInstallments: Boolean?,
    @Json(name = "isInShopPromotionPlan")
    val isInShopPromotionPlan: Boolean?,
    @Json(name = "shippingMethods")
    val shippingMethods: List<ShippingMethod>?,
    @Json(name = "currencyCode")
    val currencyCode: String?
) : Parcelable {

    /**
     * 0 marks that the parcel content holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Write all information of the object into a Parcel object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings need no presence flag because writeString and readString round-trip null
        // directly.
        dest.writeString(description)
        if (descriptionMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields after the flag. The reader reads the flag
            // first, then hands the parcel to RAMultiLang.CREATOR.
            descriptionMultiLang.writeToParcel(dest, flags)
        }

        if (installments == null) {
            // Lists are written as a flag, then a size, then each element in turn. For example,
            // two installments give 1, 2, then two element blocks. An empty list gives 1, 0, which
            // keeps it apart from null (a lone 0).
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(installments.size)
            for (installment in installments) {
                installment.writeToParcel(dest, flags)
            }
        }

        if (isDefaultPurchase == null) {
            // A nullable Boolean takes up to two ints: null gives 0, true gives 1, 1 and false
            // gives 1, 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDefaultPurchase) 1 else 0)
        }

        dest.writeString(merchantPaymentMethodId)
        dest.writeString(name)
        if (nameMultiLang == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nameMultiLang.writeToParcel(dest, flags)
        }
        dest.writeString(paymentMethodId)
        dest.writeString(priority)

        if (services == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            services.writeToParcel(dest, flags)
        }

        dest.writeString(shopPaymentMethodId)
        dest.writeString(type)

        if (cancelDueDays == null) {
            // The flag is needed because 0 is itself a valid Int value. Null gives 0, while a
            // value of 5 gives 1, 5.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cancelDueDays)
        }

        if (cancelDueMinInvalid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cancelDueMinInvalid)
        }

        if (isCustomizedInstallments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCustomizedInstallments) 1 else 0)
        }

        if (isInShopPromotionPlan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInShopPromotionPlan) 1 else 0)
        }

        if (shippingMethods == null) {
            // Uses the same flag, size and elements layout as installments.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingMethods.size)
            for (shippingMethod in shippingMethods) {
                shippingMethod.writeToParcel(dest, flags)
            }
        }

        // This is the last field written, so it must also be the last field read in
        // createFromParcel.
        dest.writeString(currencyCode)
    }

    /**
     * The companion object that built up the [PaymentMethod] object from a Parcel object.
     */
    companion object {

        /**
         * The creator that uses [PaymentMethod.ParcelCreator] to build the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = ParcelCreator()
    }

    /**
     * The Parcel Creator object that is used to build new instance of the object from a parcel.
     */
    class ParcelCreator : Parcelable.Creator<PaymentMethod> {
        /**
         * Creates a new instance of the object, from a given [parcel]. This method is used when retrieving
         * the object from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            // Each read takes the next value from the parcel, so the order below must match
            // writeToParcel exactly.
            val description = parcel.readString()
            // A 0 flag means the object was null. Any other flag means the nested object's fields
            // come next.
            val descriptionMultiLang = if (parcel.readInt() == 0) null else {
                RAMultiLang.CREATOR.createFromParcel(parcel)
            }
            val installments = if (parcel.readInt() == 0) null else {
                // The size is read only after a nonzero flag. It also sets the list's initial
                // capacity.
                val size = parcel.readInt()
                val installments = ArrayList<Installment>(size)
                repeat(size) {
                    installments.add(Installment.CREATOR.createFromParcel(parcel))
                }
                installments
            }
            // This reads the flag and then the value. Any nonzero value decodes as true.
            val isDefaultPurchase = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val merchantPaymentMethodId = parcel.readString()
            val name = parcel.readString()
            val nameMultiLang = if (parcel.readInt() == 0) null else {
                RAMultiLang.CREATOR.createFromParcel(parcel)
            }
            val paymentMethodId = parcel.readString()
            val priority = parcel.readString()
            val services = if (parcel.readInt() == 0) null else {
                Services.CREATOR.createFromParcel(parcel)
            }
            val shopPaymentMethodId = parcel.readString()
            val type = parcel.readString()
            // The explicit Int? type lets the if-expression return null for one branch and the raw
            // int for the other.
            val cancelDueDays: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

            val cancelDueMinInvalid: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val isCustomizedInstallments = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isInShopPromotionPlan = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val shippingMethods = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val shippingMethods = ArrayList<ShippingMethod>(size)
                repeat(size) {
                    shippingMethods.add(ShippingMethod.CREATOR.createFromParcel(parcel))
                }
                shippingMethods
            }
            val currencyCode = parcel.readString()
            // The arguments are positional, so they must follow the primary constructor's
            // parameter order.
            return PaymentMethod(
                description, descriptionMultiLang, installments, isDefaultPurchase,
                merchantPaymentMethodId, name, nameMultiLang, paymentMethodId, priority, services,
                shopPaymentMethodId, type, cancelDueDays, cancelDueMinInvalid,
                isCustomizedInstallments, isInShopPromotionPlan, shippingMethods, currencyCode
            )
        }

        /**
         * Creates a new array of this Parcelable object.
         */
        override fun newArray(size: Int): Array<PaymentMethod?> {
            // The array is sized as asked and filled with nulls. Android fills it in later.
            return arrayOfNulls(size)
        }
    }
}

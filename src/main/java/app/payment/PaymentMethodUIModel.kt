/*
 * Parcelable UI model for a shop payment method, with its id, type, translated texts and an
 * optional list of installment options. writeToParcel and readFromParcel share one layout: id,
 * installment block, type, name, description. Installment entries reuse InstallmentUIModel's own
 * parcel format.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * 付款商家付款方式
 * PaymentMethod 的 UI 版本
 * @property shopPaymentMethodId 付款商家付款方式ID
 * @property installments 分期設定
 * @property type 付款方式類型
 * @property translatedNameMultiLang 付款商家付款方式名稱(多語系)
 * @property translatedDescriptionMultiLang 付款商家付款方式描述(多語系)
 */
data class PaymentMethodUIModel(
    val shopPaymentMethodId: String?,
    val installments: List<InstallmentUIModel>?,
    val type: String?,
    val translatedNameMultiLang: String,
    val translatedDescriptionMultiLang: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopPaymentMethodId)

        // null 時寫入 0,否則寫入 1、數量與各項目
        if (installments == null) {
            dest.writeInt(0)
        } else {
            // A list of three gives 1, 3, then three installment records. An empty list gives 1,
            // 0, which reads back as an empty list rather than null.
            dest.writeInt(1)
            dest.writeInt(installments.size)
            for (item in installments) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(type)
        dest.writeString(translatedNameMultiLang)
        dest.writeString(translatedDescriptionMultiLang)
    }

    override fun describeContents(): Int = 0

    companion object {
        private fun readFromParcel(
            parcel: Parcel
        ): PaymentMethodUIModel = PaymentMethodUIModel(
            shopPaymentMethodId = parcel.readString(),
            installments = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                InstallmentUIModel.CREATOR.createFromParcel(parcel)
            },
            type = parcel.readString(),
            translatedNameMultiLang = parcel.readString()!!,
            translatedDescriptionMultiLang = parcel.readString()!!
        )

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodUIModel> =
            object : Parcelable.Creator<PaymentMethodUIModel> {
                override fun createFromParcel(`in`: Parcel): PaymentMethodUIModel? {
                    return readFromParcel(`in`)
                }

                override fun newArray(size: Int): Array<PaymentMethodUIModel?>? {
                    return arrayOfNulls(size)
                }
            }
    }
}

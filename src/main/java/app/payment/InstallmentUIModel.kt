/*
 * Parcelable UI model for one installment option. writeToParcel and readFromParcel must keep the
 * same field order: the enable flag as an int, then the term, then the three BigDecimal values as
 * nullable serializables, then the bank count followed by each bank's own record.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * 分期設定
 * Installment 的 UI 版本
 * @property isEnable 是否可支援刷卡分期?
 * @property term 分期期數
 * @property interestRate 利率
 * @property minPaymentAmount 最小付款金額
 * @property maxPaymentAmount 最大付款金額
 * @property issuerBanks 可支援發卡銀行
 */
data class InstallmentUIModel(
    val isEnable: Boolean,
    val term: Int,
    val interestRate: BigDecimal?,
    val minPaymentAmount: BigDecimal?,
    val maxPaymentAmount: BigDecimal?,
    val issuerBanks: List<IssuerBankUIModel>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (isEnable) 1 else 0)
        dest.writeInt(term)
        dest.writeSerializable(interestRate)
        dest.writeSerializable(minPaymentAmount)
        dest.writeSerializable(maxPaymentAmount)
        // The count comes first so reading knows how many bank records follow; two banks give 2,
        // then two sets of three strings.
        dest.writeInt(issuerBanks.size)
        for (item in issuerBanks) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        private fun readFromParcel(
            parcel: Parcel
        ): InstallmentUIModel = InstallmentUIModel(
            isEnable = parcel.readInt() != 0,
            term = parcel.readInt(),
            interestRate = parcel.readSerializable() as BigDecimal?,
            minPaymentAmount = parcel.readSerializable() as BigDecimal?,
            maxPaymentAmount = parcel.readSerializable() as BigDecimal?,
            issuerBanks = List(parcel.readInt()) { IssuerBankUIModel.CREATOR.createFromParcel(parcel) }
        )

        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentUIModel> = object : Parcelable.Creator<InstallmentUIModel> {
            override fun createFromParcel(`in`: Parcel): InstallmentUIModel? {
                return readFromParcel(`in`)
            }

            override fun newArray(size: Int): Array<InstallmentUIModel?>? {
                return arrayOfNulls(size)
            }
        }
    }
}

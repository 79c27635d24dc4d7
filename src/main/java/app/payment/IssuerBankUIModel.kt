/*
 * Parcelable UI model for an issuing bank, written as three strings in constructor order and read
 * back in that same order.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * 可支援發卡銀行
 * IssuerBank 的 UI 版本
 * @property name 發卡銀行名稱
 * @property bankId 發卡銀行ID
 * @property abbreviation 發卡銀行縮寫
 */
data class IssuerBankUIModel(
    val name: String?,
    val bankId: String,
    val abbreviation: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(bankId)
        dest.writeString(abbreviation)
    }

    companion object CREATOR : Parcelable.Creator<IssuerBankUIModel> {

        /**
         * Reads must follow the write order. The !! on bankId and abbreviation holds because those
         * fields are non-null and so are never written as null.
         */
        override fun createFromParcel(parcel: Parcel): IssuerBankUIModel {
            return IssuerBankUIModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IssuerBankUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

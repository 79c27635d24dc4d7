package jp.co.valvilio.api.globalmall.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvilio.rakutenapi.model.Installment
import com.valvilio.rakutenapi.model.IssuerBank

/**
 * One installment option of a shop's credit card payment method. It is parcelled in the same
 * layout as the Installment it is built from.
 */
data class GMShopInstallment(
    @SerializedName("agencies")
    val agencies: List<String>? = null,
    @SerializedName("interestRate")
    val interestRate: String? = null,
    @SerializedName("isEnable")
    val isEnable: Boolean? = null,
    @SerializedName("issuerBanks")
    val issuerBanks: List<IssuerBank>? = null,
    @SerializedName("maxPaymentAmount")
    val maxPaymentAmount: String? = null,
    @SerializedName("minPaymentAmount")
    val minPaymentAmount: String? = null,
    @SerializedName("term")
    val term: Int? = null
) : Parcelable {

    constructor(installment: Installment) : this(
        installment.agencies,
        installment.interestRate,
        installment.isEnable,
        installment.issuerBanks,
        installment.maxPaymentAmount,
        installment.minPaymentAmount,
        installment.term
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        Installment(agencies, interestRate, isEnable, issuerBanks, maxPaymentAmount, minPaymentAmount, term)
            .writeToParcel(dest, flags)

    companion object CREATOR : Parcelable.Creator<GMShopInstallment> {
        override fun createFromParcel(parcel: Parcel) = GMShopInstallment(Installment.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<GMShopInstallment?> = arrayOfNulls(size)
    }
}

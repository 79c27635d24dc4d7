/*
 * Installment describes an instalment offer (term, rate, payment bounds, agency list and issuer
 * banks), decoded by Moshi and copied through an Android Parcel. The Parcel layout is positional,
 * so writeToParcel and createFromParcel must stay in lockstep field by field. Each IssuerBank is
 * written inline with its own writeToParcel and rebuilt by IssuerBank.CREATOR, so changing
 * IssuerBank's layout changes this stream too.
 */
package com.valvilio.rakutenapi.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Installment(
    @Json(name = "agencies")
    val agencies: List<String>?,
    @Json(name = "interestRate")
    val interestRate: String?,
    @Json(name = "isEnable")
    val isEnable: Boolean?,
    @Json(name = "issuerBanks")
    val issuerBanks: List<IssuerBank>?,
    @Json(name = "maxPaymentAmount")
    val maxPaymentAmount: String?,
    @Json(name = "minPaymentAmount")
    val minPaymentAmount: String?,
    @Json(name = "term")
    val term: Int?
) : Parcelable {

    // Nullable values are written with a leading presence flag (0 = null, 1 = present);
    // the bank list is then followed by its size and the items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The agency list needs no separate flag here, since writeStringList records a null list
        // itself and createStringArrayList returns null for it.
        dest.writeStringList(agencies)
        dest.writeString(interestRate)
        if (isEnable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isEnable) 1 else 0)
        }
        if (issuerBanks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the items so the reader knows how many banks to rebuild. For
            // example, two banks are written as 1, 2, then four strings per bank.
            dest.writeInt(issuerBanks.size)
            for (bank in issuerBanks) {
                bank.writeToParcel(dest, flags)
            }
        }
        dest.writeString(maxPaymentAmount)
        dest.writeString(minPaymentAmount)
        if (term == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(term)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Installment> {
        override fun createFromParcel(parcel: Parcel): Installment {
            val agencies = parcel.createStringArrayList()
            val interestRate = parcel.readString()
            // The first readInt consumes the presence flag; the second runs only when the flag is
            // non-zero.
            val isEnable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val issuerBanks: ArrayList<IssuerBank>?
            if (parcel.readInt() == 0) {
                issuerBanks = null
            } else {
                val size = parcel.readInt()
                // Reading by size means a mismatch between the written count and the written items
                // would misalign every field after the list.
                issuerBanks = ArrayList(size)
                for (i in 0 until size) {
                    issuerBanks.add(IssuerBank.CREATOR.createFromParcel(parcel))
                }
            }
            val maxPaymentAmount = parcel.readString()
            val minPaymentAmount = parcel.readString()
            // A null term was written as a lone 0, so only one int is read in that case.
            val term = if (parcel.readInt() == 0) null else parcel.readInt()
            return Installment(agencies, interestRate, isEnable, issuerBanks, maxPaymentAmount, minPaymentAmount, term)
        }

        override fun newArray(size: Int): Array<Installment?> {
            return arrayOfNulls(size)
        }
    }
}

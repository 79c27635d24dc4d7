/*
 * Holds a bank's optional name, id and abbreviation as a Parcelable value with hand-written
 * equality, hashing and string form. writeToParcel and ParcelCreator.createFromParcel keep the
 * same order (name, bankId, abbreviation) because a Parcel is read back by position. CREATOR
 * exposes the creator as a static field, which is where Android looks for it.
 */
package com.valvilio.shopping.productdetail.ui.model

import android.os.Parcel
import android.os.Parcelable

class IssuerBankUIModel(val name: String?,
                        val bankId: String,
                        val abbreviation: String) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IssuerBankUIModel) return false

    if (name != other.name) return false
    if (bankId != other.bankId) return false
    if (abbreviation != other.abbreviation) return false

    return true
  }

  override fun hashCode(): Int {
    // A null name hashes to 0 through Kotlin's nullable hashCode, so the 31-based mix then starts
    // at 0.
    var result = name.hashCode()
    result = 31 * result + bankId.hashCode()
    result = 31 * result + abbreviation.hashCode()
    return result
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.name)
    dest.writeString(this.bankId)
    dest.writeString(this.abbreviation)
  }

  class ParcelCreator: Parcelable.Creator<IssuerBankUIModel> {
    override fun createFromParcel(parcel: Parcel): IssuerBankUIModel {
      // bankId and abbreviation are asserted non-null, so a parcel holding null in either slot
      // throws here.
      return IssuerBankUIModel(
        name = parcel.readString(),
        bankId = parcel.readString()!!,
        abbreviation = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<out IssuerBankUIModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun toString(): String {
    return "IssuerBankUIModel(name=$name, bankId=$bankId, abbreviation=$abbreviation)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<IssuerBankUIModel> = ParcelCreator()
  }
}

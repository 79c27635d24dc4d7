/*
 * Parcelable value for one shipping method: two optional ids, a required name and two
 * domestic/international flags. equals, hashCode and toString cover all five fields. writeToParcel
 * and ParcelCreator must keep the same order, three strings and then the two flags, because the
 * Parcel is read back by position.
 */
package com.valvilio.shopping.productdetail.ui.model

import android.os.Parcel
import android.os.Parcelable

class ShippingMethodUIModel(
  var shopMethodId: String?,
  var mallMethodId: String?,
  var name: String,
  var isDomestic: Boolean,
  var isInternational: Boolean
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShippingMethodUIModel) return false

    if (shopMethodId != other.shopMethodId) return false
    if (mallMethodId != other.mallMethodId) return false
    if (name != other.name) return false
    if (isDomestic != other.isDomestic) return false
    if (isInternational != other.isInternational) return false

    return true
  }

  override fun hashCode(): Int {
    // Either id may be null and then hashes to 0 through Kotlin's nullable hashCode.
    var result = shopMethodId.hashCode()
    result = 31 * result + mallMethodId.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + isDomestic.hashCode()
    result = 31 * result + isInternational.hashCode()
    return result
  }

  override fun toString(): String {
    return "ShippingMethodUIModel(shopMethodId=$shopMethodId, mallMethodId=$mallMethodId, name=$name, isDomestic=$isDomestic, isInternational=$isInternational)"
  }

  class ParcelCreator : Parcelable.Creator<ShippingMethodUIModel> {
    override fun createFromParcel(parcel: Parcel): ShippingMethodUIModel {
      // name is asserted non-null, and any non-zero int reads back as true, which matches the 1/0
      // written by writeToParcel.
      return ShippingMethodUIModel(
        shopMethodId = parcel.readString(),
        mallMethodId = parcel.readString(),
        name = parcel.readString()!!,
        isDomestic = parcel.readInt() != 0,
        isInternational = parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<out ShippingMethodUIModel?> {
      return arrayOfNulls(size)
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.shopMethodId)
    dest.writeString(this.mallMethodId)
    dest.writeString(this.name)
    // Parcel gets each Boolean as an int, 1 for true and 0 for false; a domestic-only method
    // writes 1 then 0.
    dest.writeInt(if (this.isDomestic) 1 else 0)
    dest.writeInt(if (this.isInternational) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShippingMethodUIModel> = ParcelCreator()
  }
}

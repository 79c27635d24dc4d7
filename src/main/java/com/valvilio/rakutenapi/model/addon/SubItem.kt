/*
 * Pairs an item id with an optional list of Variant and flattens it into a Parcel. It writes the
 * id string, then a presence flag, then the count, then each Variant through its own
 * writeToParcel. CREATOR reads the same sequence back and rebuilds the variants with
 * Variant.CREATOR, so both sides must stay in step.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class SubItem(
    @Json(name = "itemId")
    val itemId: String?,
    @Json(name = "variants")
    val variants: List<Variant>?
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(itemId)
    if (variants == null) {
      dest.writeInt(0)
      return
    }
    // Presence flag, then the element count, then each element.
    dest.writeInt(1)
    dest.writeInt(variants.size)
    for (variant in variants) {
      variant.writeToParcel(dest, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SubItem> {
      override fun createFromParcel(parcel: Parcel): SubItem {
        val itemId = parcel.readString()
        val variants: ArrayList<Variant>?
        if (parcel.readInt() == 0) {
          variants = null
        } else {
          val size = parcel.readInt()
          variants = ArrayList(size)
          var i = 0
          while (i != size) {
            variants.add(Variant.CREATOR.createFromParcel(parcel))
            i++
          }
        }
        return SubItem(itemId, variants)
      }

      override fun newArray(size: Int) = arrayOfNulls<SubItem>(size)
    }
  }
}

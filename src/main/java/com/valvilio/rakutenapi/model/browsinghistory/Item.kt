/*
 * Item is a value type built from JSON by Moshi and passed between Android components as a Parcel.
 */
package com.valvilio.rakutenapi.model.browsinghistory

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

/**
 * Item represents a combination of PLATFORM, SHOP ID and ITEM ID.
 */
@JsonClass(generateAdapter = true)
public data class Item(
    @Json(name = "platform") public val platform: String?,
    @Json(name = "shopId") public val shopId: String?,
    @Json(name = "itemId") public val itemId: String?
) : Parcelable {
  /**
   * Returns 0 because the three string properties need no special parcel handling.
   */
  public override fun describeContents(): Int = 0

  /**
   * Strings are written in the order platform, shopId, itemId; createFromParcel reads them back in
   * that same order, so both sides must change together.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(platform)
    dest.writeString(shopId)
    dest.writeString(itemId)
  }

  public class Creator : Parcelable.Creator<Item> {
    public override fun createFromParcel(source: Parcel): Item =
      Item(source.readString(), source.readString(), source.readString())

    public override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<Item> = Creator()
  }
}

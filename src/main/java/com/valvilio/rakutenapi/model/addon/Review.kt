/*
 * Holds a review count and an average score as strings, read from JSON by ReviewJsonAdapter and
 * flattened into a Parcel as a Parcelable.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "reviewCount")
    val reviewCount: String?,
    @Json(name = "scoreAverage")
    val scoreAverage: String?
) : Parcelable {
  override fun describeContents() = 0

  /**
   * CREATOR reads the two strings back in this same order, so reordering either side swaps the
   * fields.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(reviewCount)
    writeString(scoreAverage)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Review> {
      override fun createFromParcel(parcel: Parcel) = Review(
            parcel.readString(),
            parcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<Review>(size)
    }
  }
}

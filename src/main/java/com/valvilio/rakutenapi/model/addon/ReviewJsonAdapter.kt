/*
 * Maps a Review to and from a JSON object with "reviewCount" and "scoreAverage", both handled by
 * one shared String adapter. fromJson loops over the object's names, fills the matching local by
 * option index, drops unknown pairs, and builds the Review at the end. toJson writes both keys in
 * option order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

//noinspection RedundantVisibilityModifier
class ReviewJsonAdapter(moshi: Moshi) :
    JsonAdapter<Review>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "reviewCount",
      "scoreAverage",
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "reviewCount")

  public override fun fromJson(reader: JsonReader): Review {
    var reviewCount: String? = null
    var scoreAverage: String? = null
    reader.beginObject()
    // Duplicate keys overwrite, so {"reviewCount":"3","reviewCount":"5"} gives "5"; a missing
    // scoreAverage stays null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reviewCount = stringAdapter.fromJson(reader)
        1 -> scoreAverage = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Review(
        reviewCount = reviewCount,
        scoreAverage = scoreAverage
    )
  }

  /**
   * The value must be non-null; call sites that may pass null need nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: Review?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reviewCount")
    stringAdapter.toJson(writer, value.reviewCount)
    writer.name("scoreAverage")
    stringAdapter.toJson(writer, value.scoreAverage)
    writer.endObject()
  }

  public override fun toString(): String {
    val sb = StringBuilder(28)
    sb.append("GeneratedJsonAdapter(").append("Review").append(')')
    return sb.toString()
  }
}

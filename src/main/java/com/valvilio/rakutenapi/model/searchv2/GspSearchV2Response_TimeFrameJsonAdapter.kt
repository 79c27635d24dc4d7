/*
 * Converts GspSearchV2Response.TimeFrame between a JSON object of ten frame_-prefixed keys and its
 * properties using Moshi. fromJson decodes each key with the adapter for its value type: Long for
 * prices, boxed Int for flags and priority, String for times, Int and String lists for campaign
 * data, and Double for the point rate. It then builds TimeFrame positionally. Every value is
 * optional: a missing or null key leaves the property null and unknown keys are skipped. toJson
 * writes the ten keys back in the same order.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class GspSearchV2Response_TimeFrameJsonAdapter(moshi: Moshi) : JsonAdapter<GspSearchV2Response.TimeFrame>() {

  /**
   * selectName returns each key's position in this list, so frame_priority is 7 and
   * frame_point_rate_double is 8. The when branches below depend on exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "frame_price_min",
      "frame_price_max",
      "frame_is_private",
      "frame_start_time",
      "frame_end_time",
      "frame_campaign_types",
      "frame_campaign_ids",
      "frame_priority",
      "frame_point_rate_double",
      "frame_campaign_fs")

  /**
   * Prices are read as Long, so a value like 2500000000 that overflows Int still fits. A
   * fractional price such as 99.5 fails with a JsonDataException.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "priceMin")

  /**
   * This one Int adapter is shared by three keys: frame_is_private, frame_priority and
   * frame_campaign_fs.
   */
  private val integerAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "isPrivate")

  /**
   * Start and end times stay as raw strings. No date parsing happens here, so any string value is
   * accepted.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "startTime")

  /**
   * javaObjectType makes the element type boxed Integer, because Types.newParameterizedType
   * rejects a primitive int argument.
   */
  private val integerListAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "campaignTypes")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "campaignIds")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "framePointRateDouble")

  override fun fromJson(reader: JsonReader): GspSearchV2Response.TimeFrame {
    reader.beginObject()

    var priceMin: Long? = null
    var priceMax: Long? = null
    var isPrivate: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var campaignTypes: List<Int>? = null
    var campaignIds: List<String>? = null
    var priority: Int? = null
    var framePointRateDouble: Double? = null
    var frameCampaignFs: Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> priceMin = longAdapter.fromJson(reader)
        1 -> priceMax = longAdapter.fromJson(reader)
        2 -> isPrivate = integerAdapter.fromJson(reader)
        3 -> startTime = stringAdapter.fromJson(reader)
        4 -> endTime = stringAdapter.fromJson(reader)
        5 -> campaignTypes = integerListAdapter.fromJson(reader)
        6 -> campaignIds = stringListAdapter.fromJson(reader)
        7 -> priority = integerAdapter.fromJson(reader)
        8 -> framePointRateDouble = doubleAdapter.fromJson(reader)
        9 -> frameCampaignFs = integerAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is not consumed by selectName, so it and its value are skipped
          // together.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are positional and must follow the TimeFrame constructor order. Swapping
    // priceMin and priceMax would still compile but would silently exchange the two values.
    return GspSearchV2Response.TimeFrame(
           priceMin,
           priceMax,
           isPrivate,
           startTime,
           endTime,
           campaignTypes,
           campaignIds,
           priority,
           framePointRateDouble,
           frameCampaignFs
           )
  }

  override fun toJson(writer: JsonWriter, value_: GspSearchV2Response.TimeFrame?) {
    // A null object is refused; wrap the adapter with nullSafe() to have JSON null written
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("frame_price_min")
    longAdapter.toJson(writer, value_.priceMin)
    writer.name("frame_price_max")
    longAdapter.toJson(writer, value_.priceMax)
    writer.name("frame_is_private")
    integerAdapter.toJson(writer, value_.isPrivate)
    writer.name("frame_start_time")
    stringAdapter.toJson(writer, value_.startTime)
    writer.name("frame_end_time")
    stringAdapter.toJson(writer, value_.endTime)
    writer.name("frame_campaign_types")
    integerListAdapter.toJson(writer, value_.campaignTypes)
    writer.name("frame_campaign_ids")
    stringListAdapter.toJson(writer, value_.campaignIds)
    writer.name("frame_priority")
    integerAdapter.toJson(writer, value_.priority)
    writer.name("frame_point_rate_double")
    doubleAdapter.toJson(writer, value_.framePointRateDouble)
    writer.name("frame_campaign_fs")
    integerAdapter.toJson(writer, value_.frameCampaignFs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GspSearchV2Response.TimeFrame)"
}

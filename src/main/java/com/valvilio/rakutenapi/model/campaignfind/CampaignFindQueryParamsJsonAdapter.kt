/*
 * Reads and writes CampaignFindQueryParams as a JSON object for Moshi. One nullable String adapter
 * is shared by the three text fields and one nullable Boolean adapter by the four flags. fromJson
 * walks the object once, routing each known key by its index in options into a local, then builds
 * the data class from those locals. toJson writes all seven names in a fixed order and passes each
 * value, null included, to the matching adapter.
 */
package com.valvilio.rakutenapi.model.campaignfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CampaignFindQueryParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignFindQueryParams>() {
  /**
   * The position of each name is the index selectName returns, so reordering this list means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("merchantId",
      "shopId", "activeTime", "allActive", "isEnabled", "minimizeResponse", "isItemInResponse")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "merchantId")

  /**
   * Built for the boxed Boolean type so flags may hold null; the same instance also serves
   * isEnabled, minimizeResponse and isItemInResponse.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "allActive")

  public override fun fromJson(reader: JsonReader): CampaignFindQueryParams {
    reader.beginObject()
    var merchantId: String? = null
    var shopId: String? = null
    var activeTime: String? = null
    var allActive: Boolean? = null
    var isEnabled: Boolean? = null
    var minimizeResponse: Boolean? = null
    var isItemInResponse: Boolean? = null
    // Keys absent from the input leave their local at null, and a repeated key overwrites the
    // earlier value: with two shopId entries, the second is kept.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipValue()
        }
        0 -> merchantId = nullableStringAdapter.fromJson(reader)
        1 -> shopId = nullableStringAdapter.fromJson(reader)
        2 -> activeTime = nullableStringAdapter.fromJson(reader)
        3 -> allActive = nullableBooleanAdapter.fromJson(reader)
        4 -> isEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> minimizeResponse = nullableBooleanAdapter.fromJson(reader)
        6 -> isItemInResponse = nullableBooleanAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return CampaignFindQueryParams(
        merchantId = merchantId,
        shopId = shopId,
        activeTime = activeTime,
        allActive = allActive,
        isEnabled = isEnabled,
        minimizeResponse = minimizeResponse,
        isItemInResponse = isItemInResponse
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: CampaignFindQueryParams?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("merchantId")
    nullableStringAdapter.toJson(writer, value.merchantId)
    writer.name("shopId")
    nullableStringAdapter.toJson(writer, value.shopId)
    writer.name("activeTime")
    nullableStringAdapter.toJson(writer, value.activeTime)
    writer.name("allActive")
    nullableBooleanAdapter.toJson(writer, value.allActive)
    writer.name("isEnabled")
    nullableBooleanAdapter.toJson(writer, value.isEnabled)
    writer.name("minimizeResponse")
    nullableBooleanAdapter.toJson(writer, value.minimizeResponse)
    writer.name("isItemInResponse")
    nullableBooleanAdapter.toJson(writer, value.isItemInResponse)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CampaignFindQueryParams").append(')') }
}

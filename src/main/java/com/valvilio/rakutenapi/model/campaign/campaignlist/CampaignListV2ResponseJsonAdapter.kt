/*
 * Converts CampaignListV2Response to and from JSON through delegate adapters. fromJson reads the
 * two known keys and tracks in a bit mask whether the defaulted parameter was supplied, then calls
 * either the plain constructor or the defaults constructor. toJson writes both keys in a fixed
 * order.
 */
package com.valvilio.rakutenapi.model.campaign.campaignlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CampaignListV2ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignListV2Response>() {
  /**
   * Index 0 is campaigns and 1 is status; selectName returns these positions, or -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("campaigns","status")

  private val nullableListOfCampaignAdapter:
      JsonAdapter<List<CampaignListV2Response.Campaign>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CampaignListV2Response.Campaign::class.java), emptySet(), "campaigns")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<CampaignListV2Response>? = null

  /**
   * 44 is the exact length of the result: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CampaignListV2Response").append(')') }

  override fun fromJson(reader: JsonReader): CampaignListV2Response {
    var campaigns: List<CampaignListV2Response.Campaign>? = null
    var status: Int? = null
    // All bits start set; bit 0 stands for campaigns and is cleared once that key is read, while
    // status has no default and so no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key repeats, the last value read wins.
          campaigns = nullableListOfCampaignAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields in the payload do not fail
          // decoding.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when campaigns was present, and then the ordinary
    // constructor is enough.
    if (mask0 == 0xfffffffe.toInt()) {
      return CampaignListV2Response(
          campaigns,
          status
      )
    } else {
      // "campaigns" was absent: let the synthetic defaults constructor fill it in
      val localConstructor = constructorRef ?: CampaignListV2Response::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter; mask0 with bit 0 still set makes the
      // constructor use the default for campaigns.
      return localConstructor.newInstance(
          campaigns,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CampaignListV2Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are written even when the value is null; whether null entries appear depends on
    // the writer's serializeNulls setting.
    writer.name("campaigns")
    nullableListOfCampaignAdapter.toJson(writer, value.campaigns)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}

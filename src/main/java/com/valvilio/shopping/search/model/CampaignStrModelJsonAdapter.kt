/*
 * Converts CampaignStrModel to and from JSON objects with Moshi. fromJson matches each key against
 * options by index and reads its value with the shared adapter for that type. It builds the model
 * once the object ends. toJson writes the nine fields back under the same names in a fixed order.
 */
package com.valvilio.shopping.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CampaignStrModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampaignStrModel>() {
  /**
   * The index order here must match the numbered branches in fromJson. For example, selectName
   * returns 0 for type and 8 for minimum_quantity.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "type_code",
      "campaign_discount_type", "is_visible", "discount_value", "id", "minimum_spend",
      "discount_type", "minimum_quantity")

  /**
   * Each adapter is looked up once and reused for every field of that type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "type_code")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_visible")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "discount_value")

  /**
   * A capacity of 38 is exactly the length of the result: 21 characters for the prefix, 16 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CampaignStrModel").append(')') }

  public override fun fromJson(reader: JsonReader): CampaignStrModel {
    var type_: String? = null
    var type_code: Int? = null
    var campaign_discount_type: String? = null
    var is_visible: Boolean? = null
    var discount_value: Long? = null
    var id: String? = null
    var minimum_spend: Long? = null
    var discount_type: String? = null
    var minimum_quantity: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for an unknown key without consuming it, so the name and then its
      // value are skipped. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An absent key leaves its variable null, and an explicit JSON null also gives null.
        0 -> type_ = nullableStringAdapter.fromJson(reader)
        1 -> type_code = nullableIntAdapter.fromJson(reader)
        2 -> campaign_discount_type = nullableStringAdapter.fromJson(reader)
        3 -> is_visible = nullableBooleanAdapter.fromJson(reader)
        4 -> discount_value = nullableLongAdapter.fromJson(reader)
        5 -> id = nullableStringAdapter.fromJson(reader)
        6 -> minimum_spend = nullableLongAdapter.fromJson(reader)
        7 -> discount_type = nullableStringAdapter.fromJson(reader)
        8 -> minimum_quantity = nullableLongAdapter.fromJson(reader)
        else -> continue
      }
    }
    reader.endObject()
    return CampaignStrModel(
      type = type_,
      type_code = type_code,
      campaign_discount_type = campaign_discount_type,
      is_visible = is_visible,
      discount_value = discount_value,
      id = id,
      minimum_spend = minimum_spend,
      discount_type = discount_type,
      minimum_quantity = minimum_quantity,
    )
  }

  public override fun toJson(writer: JsonWriter, value: CampaignStrModel?) {
    if (value == null) {
      // Null is rejected here, so callers that need to write null wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // Null field values go through the same adapters. Whether such a name appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("type_code")
    nullableIntAdapter.toJson(writer, value.type_code)
    writer.name("campaign_discount_type")
    nullableStringAdapter.toJson(writer, value.campaign_discount_type)
    writer.name("is_visible")
    nullableBooleanAdapter.toJson(writer, value.is_visible)
    writer.name("discount_value")
    nullableLongAdapter.toJson(writer, value.discount_value)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("minimum_spend")
    nullableLongAdapter.toJson(writer, value.minimum_spend)
    writer.name("discount_type")
    nullableStringAdapter.toJson(writer, value.discount_type)
    writer.name("minimum_quantity")
    nullableLongAdapter.toJson(writer, value.minimum_quantity)
    writer.endObject()
  }
}

/*
 * Reads and writes a Merchant.MerchantStatus as a JSON object with the two string keys "name" and
 * "statusId". One string adapter serves both of them. Unknown keys are skipped, absent keys stay
 * null, and a null status is refused on write.
 */
package com.valvilio.rakutenapi.model.merchantget

import com.valvilio.rakutenapi.model.common.Merchant.MerchantStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantMerchantGetResponse_Merchant_MerchantStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<MerchantStatus>() {
  /**
   * Index 0 is "name" and index 1 is "statusId". The when branches in fromJson depend on this
   * order.
   */
  @JvmField
  public val options: JsonReader.Options = JsonReader.Options.of("name", "statusId")

  @JvmField
  public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("MerchantMerchantGetResponse.Merchant.MerchantStatus")
      .append(')') }

  public override fun fromJson(reader: JsonReader): MerchantStatus {
    var name: String? = null
    var statusId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: the key "statusId" yields 1 and sets statusId. A repeated key keeps its last
      // value.
      when (reader.selectName(this.options)) {
        0 -> name = this.stringAdapter.fromJson(reader)
        1 -> statusId = this.stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value of the skipped key, so that the reader is back at a name or at the
          // end of the object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MerchantStatus(
        name = name,
        statusId = statusId
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: MerchantStatus?) {
    // Writing a null status fails unless this adapter is wrapped with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, `value`.name)
    writer.name("statusId")
    this.stringAdapter.toJson(writer, `value`.statusId)
    writer.endObject()
  }
}

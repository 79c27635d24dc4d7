/*
 * Reads and writes a ShopStatus as a JSON object of five string properties, all handled by one
 * String adapter looked up at construction. fromJson matches keys by index, skips unknown keys
 * together with their values, and builds the ShopStatus after the closing brace. toJson writes all
 * five keys in the options order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse.ShopStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_ShopStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopStatus>() {
  /**
   * Indices 0 to 4 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("accountOpenTime", "lastModifiedTime", "name", "shopOpenTime", "statusId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountOpenTime")

  override fun toString(): String {
    // The capacity 57 is the exact label length: 21 characters of prefix, 35 of type name and the
    // closing parenthesis.
    val sb = StringBuilder(57)
    sb.append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.ShopStatus").append(')')
    return sb.toString()
  }

  /**
   * A missing key leaves its property null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ShopStatus {
    var accountOpenTime: String? = null
    var lastModifiedTime: String? = null
    var name: String? = null
    var shopOpenTime: String? = null
    var statusId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountOpenTime = stringAdapter.fromJson(reader)
        1 -> lastModifiedTime = stringAdapter.fromJson(reader)
        2 -> name = stringAdapter.fromJson(reader)
        3 -> shopOpenTime = stringAdapter.fromJson(reader)
        4 -> statusId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the unknown key's entire value, nested content included, so the
          // loop resumes on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    return ShopStatus(
        accountOpenTime = accountOpenTime,
        lastModifiedTime = lastModifiedTime,
        name = name,
        shopOpenTime = shopOpenTime,
        statusId = statusId
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountOpenTime")
    stringAdapter.toJson(writer, value_.accountOpenTime)
    writer.name("lastModifiedTime")
    stringAdapter.toJson(writer, value_.lastModifiedTime)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("shopOpenTime")
    stringAdapter.toJson(writer, value_.shopOpenTime)
    writer.name("statusId")
    stringAdapter.toJson(writer, value_.statusId)
    writer.endObject()
  }
}

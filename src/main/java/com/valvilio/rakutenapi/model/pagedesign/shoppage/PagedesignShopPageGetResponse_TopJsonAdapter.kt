/*
 * Converts the Top object of PagedesignShopPageGetResponse to and from JSON with Moshi, covering
 * the keys content, contentMultiLang, deviceType, isActive and type. fromJson walks the object
 * once. It routes each known key, by its index in options, to a field adapter and discards any
 * other key with its value. toJson writes the five fields in a fixed order. The field adapters are
 * looked up from Moshi once, when this adapter is built, and are reused on every call.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.RAMultiLang

public class PagedesignShopPageGetResponse_TopJsonAdapter(moshi: Moshi) :
  JsonAdapter<PagedesignShopPageGetResponse.Top>() {
  /**
   * These indices fix the when branches in fromJson, from 0 for content to 4 for type. Reordering
   * this list without changing those branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "contentMultiLang",
      "deviceType", "isActive", "type")

  /**
   * One String adapter serves content, deviceType and type; the "content" label only names the
   * field in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val contentMultiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java,
      emptySet(), "contentMultiLang")

  /**
   * The boxed Boolean class lets a JSON null come back as a Kotlin null instead of failing as a
   * primitive.
   */
  private val isActiveAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  public override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Top {
    // Keys absent from the input leave their variable null, and a key seen twice keeps its last
    // value.
    var content: String? = null
    var contentMultiLang: RAMultiLang? = null
    var deviceType: String? = null
    var isActive: Boolean? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader)
        1 -> contentMultiLang = contentMultiLangAdapter.fromJson(reader)
        2 -> deviceType = stringAdapter.fromJson(reader)
        3 -> isActive = isActiveAdapter.fromJson(reader)
        4 -> type = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PagedesignShopPageGetResponse.Top(
        content = content,
        contentMultiLang = contentMultiLang,
        deviceType = deviceType,
        isActive = isActive,
        type = type
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PagedesignShopPageGetResponse.Top?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)

    writer.name("contentMultiLang")
    contentMultiLangAdapter.toJson(writer, value_.contentMultiLang)

    writer.name("deviceType")
    stringAdapter.toJson(writer, value_.deviceType)

    writer.name("isActive")
    isActiveAdapter.toJson(writer, value_.isActive)

    writer.name("type")
    stringAdapter.toJson(writer, value_.type)

    writer.endObject()
  }

  /**
   * Capacity 55 is exact: 21 characters for the prefix, 33 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PagedesignShopPageGetResponse.Top").append(')') }
}

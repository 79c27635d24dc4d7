/*
 * Reads and writes ShopItemResponse.ShopCategory as a JSON object with four string keys and one
 * boolean, isHidden. Only two delegate adapters exist. The String? adapter handles displayName,
 * lastModified, shopCategoryId and shopCategoryKey, and the Boolean? adapter handles isHidden.
 * fromJson gathers the matching keys into locals, drops unknown keys and builds the ShopCategory
 * after the object closes, so any missing key becomes null.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_ShopCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemResponse.ShopCategory>() {
  /**
   * The order fixes the indices used in fromJson, from displayName at 0 to isHidden at 4.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "displayName",
      "lastModified",
      "shopCategoryId",
      "shopCategoryKey",
      "isHidden",
    )

  /**
   * Labelled "displayName" but reused for every string key of this type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "displayName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHidden")

  override fun fromJson(reader: JsonReader): ShopItemResponse.ShopCategory {
    var displayName: String? = null
    var lastModified: String? = null
    var shopCategoryId: String? = null
    var shopCategoryKey: String? = null
    var isHidden: Boolean? = null

    // An empty object {} leaves all five locals null and still yields a ShopCategory.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> displayName = nullableStringAdapter.fromJson(reader)
        1 -> lastModified = nullableStringAdapter.fromJson(reader)
        2 -> shopCategoryId = nullableStringAdapter.fromJson(reader)
        3 -> shopCategoryKey = nullableStringAdapter.fromJson(reader)
        4 -> isHidden = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopItemResponse.ShopCategory(
      displayName = displayName,
      lastModified = lastModified,
      shopCategoryId = shopCategoryId,
      shopCategoryKey = shopCategoryKey,
      isHidden = isHidden,
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemResponse.ShopCategory?) {
    // Throws on a null ShopCategory; nullSafe() is the way to get a JSON null written instead.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    // Keys come out in the same order as the options list, so a round trip keeps the field layout.
    writer.beginObject()
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("lastModified")
    nullableStringAdapter.toJson(writer, value_.lastModified)
    writer.name("shopCategoryId")
    nullableStringAdapter.toJson(writer, value_.shopCategoryId)
    writer.name("shopCategoryKey")
    nullableStringAdapter.toJson(writer, value_.shopCategoryKey)
    writer.name("isHidden")
    nullableBooleanAdapter.toJson(writer, value_.isHidden)
    writer.endObject()
  }

  /**
   * 51 = 21 prefix characters + 29 for ShopItemResponse.ShopCategory + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("ShopItemResponse.ShopCategory").append(')')
  }
}

/*
 * Converts ShopItemQueryParams to and from a JSON object with Moshi, using sub-adapters fetched
 * once from the Moshi instance at construction and reused on every call. fromJson reads each known
 * key into a local and skips unknown ones, then builds the object and requires that merchantId,
 * returnInventory and shopId are present and not null. toJson writes all seven keys in a fixed
 * order.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ShopItemQueryParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShopItemQueryParams>() {
  /**
   * selectName returns a name's position in this list, and the when in fromJson maps that number
   * to a field, so reordering or inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "merchantId",
      "returnInventory", "shopId", "allCampaignTypes", "baseSku", "returnPeriodicCampaign")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(),
      "itemId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "merchantId")

  /**
   * Built from the primitive boolean type, whereas nullableBooleanAdapter uses the boxed type to
   * match the two optional Boolean? flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "returnInventory")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
      emptySet(),
      "allCampaignTypes")

  override fun toString(): String = "GeneratedJsonAdapter(ShopItemQueryParams)"

  override fun fromJson(reader: JsonReader): ShopItemQueryParams {
    var itemId: String? = null
    var merchantId: String? = null
    var returnInventory: Boolean? = null
    var shopId: String? = null
    var allCampaignTypes: Boolean? = null
    var baseSku: String? = null
    var returnPeriodicCampaign: Boolean? = null
    reader.beginObject()

    // A key that appears twice overwrites its earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> itemId = nullableStringAdapter.fromJson(reader)
      1 -> {
        merchantId = stringAdapter.fromJson(reader)
        // A key that is present but decodes to null fails here with unexpectedNull, whereas an
        // absent key is only caught after the loop, by missingProperty.
        if (merchantId == null) {
          throw Util.unexpectedNull("merchantId", "merchantId", reader)
        }
      }
      2 -> returnInventory = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("returnInventory", "returnInventory", reader)
      3 -> {
        shopId = stringAdapter.fromJson(reader)
        if (shopId == null) {
          throw Util.unexpectedNull("shopId", "shopId", reader)
        }
      }
      4 -> allCampaignTypes = nullableBooleanAdapter.fromJson(reader)
      5 -> baseSku = nullableStringAdapter.fromJson(reader)
      6 -> returnPeriodicCampaign = nullableBooleanAdapter.fromJson(reader)
      else -> Unit
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object is read:
    // {"merchantId":"m","shopId":"s"} passes the loop, then fails here on returnInventory. The
    // optional fields stay null when absent.
    return ShopItemQueryParams(
       itemId = itemId,
       merchantId = merchantId ?: throw Util.missingProperty("merchantId", "merchantId", reader),
       returnInventory = returnInventory ?: throw Util.missingProperty("returnInventory",
           "returnInventory",
           reader),
       shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
       allCampaignTypes = allCampaignTypes,
       baseSku = baseSku,
       returnPeriodicCampaign = returnPeriodicCampaign
    )
  }

  override fun toJson(writer: JsonWriter, value_: ShopItemQueryParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; whether the name/null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("merchantId")
    stringAdapter.toJson(writer, value_.merchantId)
    writer.name("returnInventory")
    booleanAdapter.toJson(writer, value_.returnInventory)
    writer.name("shopId")
    stringAdapter.toJson(writer, value_.shopId)
    writer.name("allCampaignTypes")
    nullableBooleanAdapter.toJson(writer, value_.allCampaignTypes)
    writer.name("baseSku")
    nullableStringAdapter.toJson(writer, value_.baseSku)
    writer.name("returnPeriodicCampaign")
    nullableBooleanAdapter.toJson(writer, value_.returnPeriodicCampaign)
    writer.endObject()
  }
}

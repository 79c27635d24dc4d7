/*
 * Converts Variant to and from JSON for Moshi without reflection. Construction asks the Moshi
 * instance for one delegate adapter per distinct field type; fromJson walks the object's keys and
 * routes each known key to its delegate, and toJson writes all six keys in a fixed order. Nested
 * pricing and quantity objects go through whatever adapters Moshi returns for those types.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class VariantJsonAdapter(moshi: Moshi) : JsonAdapter<Variant>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("defaultPricing",
      "itemVariantId", "purchaseLimit", "quantity", "sku", "variantValues")

  private val defaultPricingAdapter: JsonAdapter<Variant.DefaultPricing?> =
      moshi.adapter(Variant.DefaultPricing::class.java, emptySet(), "defaultPricing")

  /**
   * This String? adapter is shared by itemVariantId and sku.
   */
  private val itemVariantIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemVariantId")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null maps to null.
   */
  private val purchaseLimitAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "purchaseLimit")

  private val quantityAdapter: JsonAdapter<Variant.Quantity?> =
      moshi.adapter(Variant.Quantity::class.java, emptySet(), "quantity")

  private val variantValuesAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "variantValues")

  /**
   * 29 is the length of GeneratedJsonAdapter(Variant): 21 + 7 + 1.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Variant").append(')') }

  public override fun fromJson(reader: JsonReader): Variant {
    reader.beginObject()
    var defaultPricing: Variant.DefaultPricing? = null
    var itemVariantId: String? = null
    var purchaseLimit: Int? = null
    var quantity: Variant.Quantity? = null
    var sku: String? = null
    var variantValues: List<String>? = null
    while (reader.hasNext()) {
      // -1 means the key is not in options; both name and value are skipped, so unknown keys are
      // ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key repeated in the input overwrites the earlier value, so the last one wins.
        0 -> defaultPricing = defaultPricingAdapter.fromJson(reader)
        1 -> itemVariantId = itemVariantIdAdapter.fromJson(reader)
        2 -> purchaseLimit = purchaseLimitAdapter.fromJson(reader)
        3 -> quantity = quantityAdapter.fromJson(reader)
        4 -> sku = itemVariantIdAdapter.fromJson(reader)
        5 -> variantValues = variantValuesAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Keys absent from the input leave their variable null.
    return Variant(
        defaultPricing = defaultPricing,
        itemVariantId = itemVariantId,
        purchaseLimit = purchaseLimit,
        quantity = quantity,
        sku = sku,
        variantValues = variantValues
    )
  }

  public override fun toJson(writer: JsonWriter, value: Variant?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written even for null values; whether null pairs appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("defaultPricing")
    defaultPricingAdapter.toJson(writer, value.defaultPricing)
    writer.name("itemVariantId")
    itemVariantIdAdapter.toJson(writer, value.itemVariantId)
    writer.name("purchaseLimit")
    purchaseLimitAdapter.toJson(writer, value.purchaseLimit)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value.quantity)
    writer.name("sku")
    itemVariantIdAdapter.toJson(writer, value.sku)
    writer.name("variantValues")
    variantValuesAdapter.toJson(writer, value.variantValues)
    writer.endObject()
  }
}

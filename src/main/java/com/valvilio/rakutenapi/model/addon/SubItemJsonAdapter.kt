/*
 * Converts a SubItem to and from a JSON object with "itemId" and "variants", and parses the
 * variants array through a List<Variant> adapter that Moshi resolves from the Variant type.
 * fromJson gathers recognised keys into locals, skips unknown names and their values, and
 * constructs the SubItem after endObject. toJson writes itemId and then variants.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

//noinspection RedundantVisibilityModifier
class SubItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "itemId",
      "variants",
  )

  private val itemIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
      "itemId")

  /**
   * Types.newParameterizedType builds the List<Variant> type at runtime, because a Kotlin class
   * literal cannot carry the element type.
   */
  private val variantsAdapter: JsonAdapter<List<Variant>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Variant::class.java),
      setOf(), "variants")

  public override fun fromJson(reader: JsonReader): SubItem {
    var itemId: String? = null
    var variants: List<Variant>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> itemId = itemIdAdapter.fromJson(reader)
        // A missing "variants" key leaves the list null, and SubItem's parcel form then records it
        // as a 0 flag.
        1 -> variants = variantsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubItem(
        itemId = itemId,
        variants = variants
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    itemIdAdapter.toJson(writer, value.itemId)
    writer.name("variants")
    variantsAdapter.toJson(writer, value.variants)
    writer.endObject()
  }

  public override fun toString(): String {
    val sb = StringBuilder(29)
    sb.append("GeneratedJsonAdapter(").append("SubItem").append(')')
    return sb.toString()
  }
}

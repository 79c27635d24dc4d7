/*
 * Reads and writes AddOnBulkGetResponse as a JSON object using delegate adapters that are built
 * once from the given Moshi. fromJson accepts the two keys in any order, and toJson always writes
 * both of them.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddOnBulkGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnBulkGetResponse>() {
    /**
     * selectName returns a name's position in this table, or -1 when it is missing. If the names
     * are reordered, the when branches must be renumbered to match.
     */
    val options: JsonReader.Options = JsonReader.Options.of("shopAddonItem", "status")

    val shopAddonItemAdapter: JsonAdapter<AddOnBulkGetResponse.ShopAddonItem?> =
        moshi.adapter(AddOnBulkGetResponse.ShopAddonItem::class.java, emptySet(), "shopAddonItem")

    val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): AddOnBulkGetResponse {
        reader.beginObject()
        var shopAddonItem: AddOnBulkGetResponse.ShopAddonItem? = null
        var status: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName has not consumed the name, so the name has to be skipped
                    // before its value can be.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, the later value overwrites the earlier one.
                0 -> shopAddonItem = shopAddonItemAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AddOnBulkGetResponse(
            shopAddonItem = shopAddonItem,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnBulkGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopAddonItem")
        shopAddonItemAdapter.toJson(writer, value_.shopAddonItem)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddOnBulkGetResponse)"
}

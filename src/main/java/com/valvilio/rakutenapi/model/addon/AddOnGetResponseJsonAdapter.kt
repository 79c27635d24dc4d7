/*
 * Converts AddOnGetResponse to and from JSON with Moshi, handling the keys shopAddonItem and
 * status. Each value goes through an adapter fetched from the Moshi instance when this adapter is
 * built. fromJson walks the object one field at a time into locals and builds the response only
 * after the object closes, while toJson writes both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.addon

import com.valvilio.rakutenapi.model.addon.AddOnGetResponse.ShopAddonItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddOnGetResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnGetResponse>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is shopAddonItem and 1 is
     * status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopAddonItem",
            "status")

    private val shopAddonItemAdapter: JsonAdapter<ShopAddonItem?>
        = moshi.adapter(ShopAddonItem::class.java,
            emptySet(), "shopAddonItem")

    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    /**
     * Capacity 38 is the exact length: 21 characters of prefix, 16 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AddOnGetResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): AddOnGetResponse {
        var shopAddonItem: ShopAddonItem? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a key that never appears leaves
                // the local null.
                0 -> shopAddonItem = shopAddonItemAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddOnGetResponse(
            shopAddonItem = shopAddonItem,
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnGetResponse?) {
        // A null response is refused; to write one, the caller wraps this adapter with nullSafe(),
        // as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopAddonItem")
        shopAddonItemAdapter.toJson(writer,
                value_.shopAddonItem)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}

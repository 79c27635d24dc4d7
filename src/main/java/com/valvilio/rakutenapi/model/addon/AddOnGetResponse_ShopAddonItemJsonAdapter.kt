/*
 * Converts AddOnGetResponse.ShopAddonItem to and from JSON with Moshi for its three keys, each
 * through an adapter taken from the Moshi instance at construction. As a result, the nested
 * AddonItem is parsed by whatever adapter Moshi holds for that type. fromJson gathers values into
 * locals and builds the item after endObject, and toJson emits all three keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddOnGetResponse_ShopAddonItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnGetResponse.ShopAddonItem>() {
    /**
     * Positions 0, 1 and 2 are what selectName returns and must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addonItem"
            ,"maxSubItemQuantity", "showMaxSubItemQuantity")

    private val addonItemAdapter: JsonAdapter<AddOnGetResponse.ShopAddonItem.AddonItem?>
        = moshi.adapter(AddOnGetResponse.ShopAddonItem.AddonItem::class.java, emptySet(), "addonItem")

    private val maxSubItemQuantityAdapter: JsonAdapter<Int?>
        = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxSubItemQuantity")

    private val showMaxSubItemQuantityAdapter: JsonAdapter<Boolean?>
        = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showMaxSubItemQuantity")

    /**
     * 52 equals 21 for the prefix, 30 for AddOnGetResponse.ShopAddonItem and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("AddOnGetResponse.ShopAddonItem")
            append(')')
        }

    override fun fromJson(reader: JsonReader): AddOnGetResponse.ShopAddonItem {
        var addonItem: AddOnGetResponse.ShopAddonItem.AddonItem? = null
        var maxSubItemQuantity: Int? = null
        var showMaxSubItemQuantity: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addonItem = addonItemAdapter.fromJson(reader)
                1 -> maxSubItemQuantity = maxSubItemQuantityAdapter.fromJson(reader)
                2 -> showMaxSubItemQuantity = showMaxSubItemQuantityAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipping the value too, the reader would sit on that value and the
                    // next selectName would fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddOnGetResponse.ShopAddonItem(
            addonItem = addonItem,
            maxSubItemQuantity = maxSubItemQuantity,
            showMaxSubItemQuantity = showMaxSubItemQuantity,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnGetResponse.ShopAddonItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addonItem")
        addonItemAdapter.toJson(writer, value_.addonItem)
        writer.name("maxSubItemQuantity")
        maxSubItemQuantityAdapter.toJson(writer, value_.maxSubItemQuantity)
        // When the writer does not serialize nulls, a null value here drops this key from the
        // output.
        writer.name("showMaxSubItemQuantity")
        showMaxSubItemQuantityAdapter.toJson(writer,
                value_.showMaxSubItemQuantity)
        writer.endObject()
    }
}

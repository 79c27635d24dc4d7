/*
 * Converts AddOnBulkGetResponse.ShopAddonItem to and from a JSON object with three keys. The
 * constructor asks Moshi for a delegate adapter for each field. fromJson matches each key against
 * the options table and hands its value to that delegate, leaving any missing field null. toJson
 * writes all three keys in table order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddOnBulkGetResponse_ShopAddonItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnBulkGetResponse.ShopAddonItem>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("addonItems", "maxSubItemQuantity", "showMaxSubItemQuantity")

    /**
     * At runtime MutableList is java.util.List, so this builds the type List<AddonItem>. Moshi
     * answers it with a collection adapter that decodes each array element through the AddonItem
     * adapter.
     */
    val addonItemsAdapter: JsonAdapter<List<AddOnBulkGetResponse.ShopAddonItem.AddonItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AddOnBulkGetResponse.ShopAddonItem.AddonItem::class.java
            ),
            emptySet(),
            "addonItems"
        )

    val maxSubItemQuantityAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxSubItemQuantity")

    /**
     * javaObjectType gives the boxed java.lang.Boolean rather than the primitive, which matches
     * the nullable Boolean field.
     */
    val showMaxSubItemQuantityAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showMaxSubItemQuantity")

    override fun fromJson(reader: JsonReader): AddOnBulkGetResponse.ShopAddonItem {
        reader.beginObject()
        var addonItems: List<AddOnBulkGetResponse.ShopAddonItem.AddonItem?>? = null
        var maxSubItemQuantity: Int? = null
        var showMaxSubItemQuantity: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that is not in options is dropped together with its entire value,
                    // nested objects or arrays included.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> addonItems = addonItemsAdapter.fromJson(reader)
                1 -> maxSubItemQuantity = maxSubItemQuantityAdapter.fromJson(reader)
                2 -> showMaxSubItemQuantity = showMaxSubItemQuantityAdapter.fromJson(reader)
            }
        }
        // endObject expects every name inside the object to have been consumed. The loop ensures
        // this by reading or skipping each one.
        reader.endObject()
        return AddOnBulkGetResponse.ShopAddonItem(
            addonItems = addonItems,
            maxSubItemQuantity = maxSubItemQuantity,
            showMaxSubItemQuantity = showMaxSubItemQuantity
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnBulkGetResponse.ShopAddonItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addonItems")
        // Fields are written in the same order as the options table, whatever order the input
        // used.
        addonItemsAdapter.toJson(writer, value_.addonItems)
        writer.name("maxSubItemQuantity")
        maxSubItemQuantityAdapter.toJson(writer, value_.maxSubItemQuantity)
        writer.name("showMaxSubItemQuantity")
        showMaxSubItemQuantityAdapter.toJson(writer, value_.showMaxSubItemQuantity)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AddOnBulkGetResponse.ShopAddonItem)"
}

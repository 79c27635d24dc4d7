/*
 * Converts the nested Shop object of the bulk response to and from JSON. Both id fields go through
 * one nullable String adapter. The shippingMethods list is delegated to a List<ShippingMethod>
 * adapter from Moshi, so element parsing follows whatever adapter is registered for
 * ShippingMethod. Every field is optional, and an absent key stays null.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import com.valvilio.rakutenapi.model.ShippingMethod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopShippingBulkResponse_ShopJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopShippingBulkResponse.Shop>() {
    /**
     * shopId is 0, mallId is 1 and shippingMethods is 2, which are the keys matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "mallId", "shippingMethods")

    /**
     * Shared by shopId and mallId, because both are nullable Strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "shopId")

    private val shippingMethodsAdapter: JsonAdapter<List<ShippingMethod>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ShippingMethod::class.java), emptySet<Annotation>(), "shippingMethods")

    override fun toString(): String = "GeneratedJsonAdapter(ShopShippingBulkResponse.Shop)"

    override fun fromJson(reader: JsonReader): ShopShippingBulkResponse.Shop {
        var shopId: String? = null
        var mallId: String? = null
        var shippingMethods: List<ShippingMethod>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shopId = stringAdapter.fromJson(reader)
                1 -> mallId = stringAdapter.fromJson(reader)
                // An empty array yields an empty list. A JSON null or an absent key leaves
                // shippingMethods null.
                2 -> shippingMethods = shippingMethodsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopShippingBulkResponse.Shop(
            shopId = shopId,
            mallId = mallId,
            shippingMethods = shippingMethods
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopShippingBulkResponse.Shop?) {
        // A null Shop throws here; callers that allow null need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("mallId")
        stringAdapter.toJson(writer, value.mallId)
        writer.name("shippingMethods")
        shippingMethodsAdapter.toJson(writer, value.shippingMethods)
        writer.endObject()
    }
}

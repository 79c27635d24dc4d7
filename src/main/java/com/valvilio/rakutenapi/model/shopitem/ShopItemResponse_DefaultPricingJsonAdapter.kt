/*
 * Converts the DefaultPricing object of a shop item response to and from JSON with Moshi, treating
 * all five price fields as nullable strings. fromJson walks the object once, matching each key
 * against the options table and passing its value to the single shared string adapter, then builds
 * the result; toJson writes the same five keys back in a fixed order. The index in each when
 * branch must follow the order of names in options.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopItemResponse_DefaultPricingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.DefaultPricing>() {
    /**
     * Name table for selectName: a matched key returns its position, so "price" yields 2 and goes
     * to the price branch, while a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currencyCode", "listPrice", "price",
        "originalPrice", "lowestPrice")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currencyCode")
    /**
     * Keys absent from the JSON leave their local at null; a key repeated in the object overwrites
     * the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): ShopItemResponse.DefaultPricing? {
        var currencyCode: String? = null
        var listPrice: String? = null
        var price: String? = null
        var originalPrice: String? = null
        var lowestPrice: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currencyCode = stringAdapter.fromJson(reader)
                1 -> listPrice = stringAdapter.fromJson(reader)
                2 -> price = stringAdapter.fromJson(reader)
                3 -> originalPrice = stringAdapter.fromJson(reader)
                4 -> lowestPrice = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unknown name, so both it and its value are
                    // skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.DefaultPricing(
            currencyCode = currencyCode,
            listPrice = listPrice,
            price = price,
            originalPrice = originalPrice,
            lowestPrice = lowestPrice
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.DefaultPricing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.name("listPrice")
        stringAdapter.toJson(writer, value_.listPrice)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("originalPrice")
        stringAdapter.toJson(writer, value_.originalPrice)
        writer.name("lowestPrice")
        stringAdapter.toJson(writer, value_.lowestPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.DefaultPricing)"
}

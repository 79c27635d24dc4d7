/*
 * Converts MerchantShopFindQueryParams to and from a JSON object keyed mallId and shopUrl. A
 * single string adapter, resolved once from the Moshi passed to the constructor, serves both
 * fields. fromJson accepts the keys in any order and skips unknown ones. toJson always writes
 * mallId first, then shopUrl.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindQueryParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindQueryParams>() {
    private val options = JsonReader.Options.of("mallId", "shopUrl")

    /**
     * Shared by both fields; the "mallId" argument only labels the lookup for Moshi's error
     * messages and does not tie the adapter to that key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mallId")

    override fun fromJson(reader: JsonReader): MerchantShopFindQueryParams {
        reader.beginObject()

        var mallId: String? = null
        var shopUrl: String? = null

        while(reader.hasNext())
        {
            when(reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so with two shopUrl entries the
                // last one wins.
                0 -> mallId = stringAdapter.fromJson(reader)
                1 -> shopUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MerchantShopFindQueryParams(
            mallId = mallId,
            shopUrl = shopUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindQueryParams?) {
        // Null input is refused with a NullPointerException rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mallId")
        stringAdapter.toJson(writer, value.mallId)
        writer.name("shopUrl")
        stringAdapter.toJson(writer, value.shopUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindQueryParams)"
}

/*
 * Converts ShopShippingBulkResponse to and from JSON. fromJson delegates the shop object to the
 * adapter Moshi returns for ShopShippingBulkResponse.Shop and reads status as a boxed Int. toJson
 * writes shop and then status.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopShippingBulkResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopShippingBulkResponse>() {
    /**
     * selectName returns 0 for shop and 1 for status, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shop", "status")

    private val shopAdapter: JsonAdapter<ShopShippingBulkResponse.Shop?> = moshi.adapter(ShopShippingBulkResponse.Shop::class.java, emptySet<Annotation>(), "shop")

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null status becomes
     * a Kotlin null.
     */
    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(ShopShippingBulkResponse)"

    override fun fromJson(reader: JsonReader): ShopShippingBulkResponse {
        // A missing key leaves its value null. Unknown keys are skipped, so extra upstream fields
        // do not make parsing fail.
        var shop: ShopShippingBulkResponse.Shop? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shop = shopAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopShippingBulkResponse(
            shop = shop,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopShippingBulkResponse?) {
        // Null is rejected; nullable callers need the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}

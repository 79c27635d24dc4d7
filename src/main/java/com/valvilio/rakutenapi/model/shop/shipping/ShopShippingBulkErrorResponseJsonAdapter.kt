/*
 * Converts ShopShippingBulkErrorResponse to and from JSON with Moshi's streaming reader and
 * writer. fromJson walks one object and sends each known name to a delegate adapter that is
 * resolved once in the constructor. It builds the data class after the object closes. toJson
 * writes both names back in a fixed order.
 */
package com.valvilio.rakutenapi.model.shop.shipping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopShippingBulkErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopShippingBulkErrorResponse>() {
    /**
     * selectName returns 0 for message and 1 for status. That order must match the when branches
     * in fromJson, or values land in the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val messageAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet<Annotation>(), "message")

    private val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(ShopShippingBulkErrorResponse)"

    override fun fromJson(reader: JsonReader): ShopShippingBulkErrorResponse {
        // A field stays null when its key is absent, so {} yields message = null and status =
        // null. A repeated key keeps its last value.
        var message: List<String>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = messageAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopShippingBulkErrorResponse(
            message = message,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopShippingBulkErrorResponse?) {
        if (value == null) {
            // A null top-level value throws. Wrapping this adapter with nullSafe() writes JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}

/*
 * Parses and writes the shop item error reply with Moshi, treating message as optional and status
 * as mandatory. fromJson gathers fields into nullable locals and checks status only after the
 * object is closed, so the error it raises tells a missing key apart from a null one.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ShopItemErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopItemErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi returns a collection
     * adapter for the message array.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    public override fun fromJson(reader: JsonReader): ShopItemErrorResponse {
        var message: List<String>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = nullableListOfStringAdapter.fromJson(reader)
                // A JSON null for status is rejected here, so the check after the loop fires only
                // when the key never appears.
                1 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemErrorResponse(
            message = message,
            status = status ?: throw missingProperty("status", "status", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, response: ShopItemErrorResponse?): Unit {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableListOfStringAdapter.toJson(writer, response.message)
        writer.name("status")
        intAdapter.toJson(writer, response.status)
        writer.endObject()
    }

    /**
     * 43 is 21 prefix characters, 21 for ShopItemErrorResponse and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ShopItemErrorResponse").append(')') }
}

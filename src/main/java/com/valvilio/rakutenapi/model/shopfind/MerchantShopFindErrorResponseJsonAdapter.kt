/*
 * Reads and writes MerchantShopFindErrorResponse as a JSON object with the keys message and
 * status. The constructor resolves one adapter per field from the given Moshi once, and both
 * directions reuse them. fromJson walks the keys in whatever order they arrive and builds the
 * result after endObject. Absent keys leave their field null. toJson always writes message before
 * status.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MerchantShopFindErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindErrorResponse>(){
    /**
     * selectName returns a position in this list, so 0 means message and 1 means status;
     * reordering these names requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val messageAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")
    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): MerchantShopFindErrorResponse {
        reader.beginObject()

        var message: List<String>? = null
        var status: Int? = null

        while(reader.hasNext())
        {
            when(reader.selectName(options)) {
                0 -> message = messageAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the unmatched name is still pending, so skipName has to run before
                    // skipValue; {"status":500,"code":"x"} yields status 500 and message null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MerchantShopFindErrorResponse(
            message = message,
            status = status,
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindErrorResponse?) {
        // A null value throws instead of writing JSON null; callers that need null support wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindErrorResponse)"
}

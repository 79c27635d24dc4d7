/*
 * Reads and writes MerchantMerchantGetErrorResponse as a JSON object with "message" and "status"
 * keys. Each value goes through a field adapter that is looked up once from the given Moshi at
 * construction. fromJson walks the object once, keeps the last value seen for each known key and
 * skips all other keys, so an absent key leaves its field null. toJson writes both keys in a fixed
 * order and throws on a null value.
 */
package com.valvilio.rakutenapi.model.merchantget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JSON adapter for [MerchantMerchantGetErrorResponse].
 *
 * @param moshi used to look up the field adapters
 */
class MerchantMerchantGetErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantMerchantGetErrorResponse>() {

    /**
     * The order matters: selectName returns 0 for "message" and 1 for "status", which matches the
     * branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("message", "status")
    override fun fromJson(reader: JsonReader): MerchantMerchantGetErrorResponse {
        var messageList: List<String>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageList = messageListAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantMerchantGetErrorResponse(messageList, status)
    }

    override fun toJson(writer: JsonWriter, value_: MerchantMerchantGetErrorResponse?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("message")
        messageListAdapter.toJson(writer, value_.messageList)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    val messageListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "messageList")
    /**
     * javaObjectType asks for the boxed Integer adapter, so status stays nullable like the model.
     */
    val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(MerchantMerchantGetErrorResponse)"
}

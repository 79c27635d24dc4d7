/*
 * Turns a JSON object with "status" and "message" keys into a BaseBookmarkResponse, and writes one
 * back out. fromJson reads the keys once, in any order, matching each against options, and builds
 * the response after endObject. toJson writes both keys in a fixed order. Neither field is
 * required or checked for null.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BaseBookmarkResponseJsonAdapter (moshi: Moshi) :
        JsonAdapter<BaseBookmarkResponse>() {
    /**
     * Index order here must match the when branches in fromJson: "status" is 0 and "message" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    private val statusAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "status")

    private val messageAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, String::class.java), emptySet(), "message")

    override fun fromJson(reader: JsonReader): BaseBookmarkResponse{
        var status: String? = null
        var message: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An absent key leaves its local at null, and that null goes straight into the
            // response; a repeated key overwrites the earlier value.
            when (reader.selectName(options)){
                0 -> status = statusAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BaseBookmarkResponse(status, message)
    }

    override fun toJson(writer: JsonWriter, value_: BaseBookmarkResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(BaseBookmarkResponse)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BaseBookmarkResponse").append(')')
    }
}

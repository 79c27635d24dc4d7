/*
 * Reads and writes PageDesignTemplateListErrorResponse as a JSON object with the keys "message"
 * and "status". Because status is a non-null Int, fromJson tracks it in a nullable local and
 * throws an exception built by Moshi's Util when it is null or missing, rather than falling back
 * to a default.
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PageDesignTemplateListErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageDesignTemplateListErrorResponse?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

    private val messageListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "messageList")

    /**
     * Integer.TYPE asks Moshi for the primitive int adapter, which matches the non-null status
     * property.
     */
    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PageDesignTemplateListErrorResponse {
        var messageList: List<String>? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> messageList = messageListAdapter.fromJson(reader)
                1 -> {
                    // A null result for status is rejected here rather than stored.
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"message":["x"]} with no status throws at this point, while {"status":400}
        // yields a response whose messageList is null.
        return PageDesignTemplateListErrorResponse(messageList, status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PageDesignTemplateListErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageListAdapter.toJson(writer, value_.messageList)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PageDesignTemplateListErrorResponse)"
    }
}

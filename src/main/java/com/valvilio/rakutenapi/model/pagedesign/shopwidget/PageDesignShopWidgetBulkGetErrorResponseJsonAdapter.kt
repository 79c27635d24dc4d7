/*
 * Converts PageDesignShopWidgetBulkGetErrorResponse to and from a JSON object whose "message" key
 * holds the string list and whose "status" key holds the number. fromJson maps keys by their
 * position in options and drops unknown ones, so the Kotlin name messageList never appears in the
 * JSON. toJson writes message first, then status.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignShopWidgetBulkGetErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageDesignShopWidgetBulkGetErrorResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "status")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi returns a list adapter
     * whose elements go through the String adapter.
     */
    private val messageListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "messageList")

    /**
     * The boxed Integer class lets a JSON null status come back as null, rather than failing as a
     * primitive int would.
     */
    private val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Capacity 62 is exact: 21 prefix characters, 40 for the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetErrorResponse {
        var messageList: List<String>? = null
        var status: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageList = messageListAdapter.fromJson(reader)
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetErrorResponse(
            messageList = messageList,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageDesignShopWidgetBulkGetErrorResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        messageListAdapter.toJson(writer, value_.messageList)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}

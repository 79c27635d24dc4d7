/*
 * Converts PageDesignShopWidgetBulkGetResponse to and from JSON with Moshi's streaming reader and
 * writer. Reading walks the top-level object once and dispatches each key by its index in options.
 * The status integer and the nested widgets object go to delegate adapters that are obtained from
 * the Moshi instance at construction, and the response is built only after the object is closed.
 * Writing emits both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PageDesignShopWidgetBulkGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PageDesignShopWidgetBulkGetResponse>() {
    /**
     * Indices here are the when branches in fromJson: 0 is status and 1 is widgets, so reordering
     * this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "widgets")

    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "status"
    )

    private val widgetsAdapter: JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets> = moshi.adapter(
        PageDesignShopWidgetBulkGetResponse.Widgets::class.java, emptySet(), "widget"
    )

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse {
        var status: Int? = null
        var widgets: PageDesignShopWidgetBulkGetResponse.Widgets? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for status is rejected with an exception. A repeated status key
                // overwrites the earlier value.
                0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status", "status", reader
                )

                1 -> widgets = widgetsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A body without a status key fails here, while an absent or null widgets gives a response
        // with widget null.
        return PageDesignShopWidgetBulkGetResponse(
            status ?: throw Util.missingProperty("status", "status", reader), widgets
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageDesignShopWidgetBulkGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        val status = value_.status
        statusAdapter.toJson(writer, status)
        writer.name("widgets")
        widgetsAdapter.toJson(writer, value_.widget)
        writer.endObject()
    }

    override fun toString(): String {
        // 57 is the exact length of the label and is passed ahead as the buffer capacity.
        return buildString(57) { append("GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse)") }
    }
}

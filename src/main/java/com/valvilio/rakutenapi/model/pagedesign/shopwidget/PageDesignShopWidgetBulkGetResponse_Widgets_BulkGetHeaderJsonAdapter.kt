/*
 * Converts the BulkGetHeader part of a widget bulk-get response to and from a JSON object with
 * Moshi. fromJson streams the object's keys, matches each against the options table, and hands the
 * value to a delegate adapter. It builds the model only after the closing brace. toJson writes the
 * same three keys back in a fixed order. The delegate adapters are resolved once in the
 * constructor and reused on every call, so one instance serves any number of reads and writes.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_BulkGetHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.BulkGetHeader>() {
    /**
     * The position of each name is the index that selectName returns: content is 0,
     * contentMultiLang is 1 and deviceType is 2. If these names are reordered, the when branches
     * in fromJson must be renumbered, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "contentMultiLang", "deviceType")

    /**
     * One adapter serves both string keys, content and deviceType, because the delegate depends
     * only on the String type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    private val multiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    /**
     * The capacity of 79 is the exact result length: 21 prefix characters, 57 for the type name,
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.BulkGetHeader")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.BulkGetHeader {
        // Every property starts as null, so a key absent from the input stays null in the built
        // object.
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                1 -> contentMultiLang = multiLangAdapter.fromJson(reader)
                2 -> deviceType = stringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gave -1, which means the name is not in options. Both the name
                    // and its whole value, including any nested content, are consumed so the loop
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.BulkGetHeader(
            content =  content,
            contentMultiLang =  contentMultiLang,
            deviceType =  deviceType,
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: PageDesignShopWidgetBulkGetResponse.Widgets.BulkGetHeader?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("contentMultiLang")
        multiLangAdapter.toJson(writer, value_.contentMultiLang)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }
}

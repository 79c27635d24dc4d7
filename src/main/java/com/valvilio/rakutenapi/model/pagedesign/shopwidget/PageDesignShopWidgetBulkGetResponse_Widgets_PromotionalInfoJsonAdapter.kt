/*
 * Translates the PromotionalInfo part of a widget bulk-get response to and from a JSON object with
 * Moshi. It carries the same three properties as the header adapter, but in a different key order.
 * That order controls both the selectName indices and the sequence of keys written by toJson.
 * fromJson accumulates values in local variables and constructs the model once the object closes.
 * Delegate adapters are fetched once at construction.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_PromotionalInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.PromotionalInfo>() {
    /**
     * Unlike the header adapter, deviceType is index 1 and contentMultiLang is index 2 here.
     * Copying branch numbers between the two adapters would swap the properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "deviceType", "contentMultiLang")

    /**
     * content and deviceType are both decoded and encoded with this String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    private val multiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter(RAMultiLang::class.java, emptySet(),
            "contentMultiLang")

    /**
     * 81 equals 21 prefix characters, 59 for the type name, and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.PromotionalInfo")
        append(')')
    }

    override
            fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.PromotionalInfo {
        // Starting every property at null means missing keys produce null properties.
        var content: String? = null
        var deviceType: String? = null
        var contentMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The last occurrence of a duplicated key is the value that is kept.
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                1 -> deviceType = stringAdapter.fromJson(reader)
                2 -> contentMultiLang = multiLangAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values, including nested ones, are discarded so that
                    // the next key can be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.PromotionalInfo(
            content =  content,
            deviceType =  deviceType,
            contentMultiLang =  contentMultiLang,
        )
    }

    override
            fun toJson(writer: JsonWriter,
            value_: PageDesignShopWidgetBulkGetResponse.Widgets.PromotionalInfo?) {
        // A null top-level value throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as content, deviceType, then contentMultiLang, regardless of the order
        // they had in the input that was read.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("contentMultiLang")
        multiLangAdapter.toJson(writer, value_.contentMultiLang)
        writer.endObject()
    }
}

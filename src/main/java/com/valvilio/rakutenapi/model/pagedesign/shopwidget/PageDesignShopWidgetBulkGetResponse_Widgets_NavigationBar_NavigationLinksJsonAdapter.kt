/*
 * Handles one navigation link, a multi-language URL and a multi-language text, as a JSON object.
 * Both keys are decoded and encoded by one RAMultiLang adapter, which is looked up once when the
 * adapter is constructed. The NavigationBar adapter handles lists of these objects.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class
PageDesignShopWidgetBulkGetResponse_Widgets_NavigationBar_NavigationLinksJsonAdapter(moshi: Moshi)
        : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks>() {
    // linkUrlMultiLang is index 0 and linkTextMultiLang is index 1. These match the branches in
    // fromJson.
    private val options: JsonReader.Options = JsonReader.Options.of("linkUrlMultiLang", "linkTextMultiLang")

    // The same delegate covers both keys because both have the RAMultiLang type.
    private val multiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter(RAMultiLang::class.java, emptySet(),
            "linkUrlMultiLang")

    override
            fun fromJson(reader: JsonReader):
            PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks {
        // Either link field stays null when its key is absent from the object.
        var linkUrlMultiLang: RAMultiLang? = null
        var linkTextMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> linkUrlMultiLang = multiLangAdapter.fromJson(reader)
                1 -> linkTextMultiLang = multiLangAdapter.fromJson(reader)
                -1 -> {
                    // Other keys are skipped along with their whole values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks(
            linkUrlMultiLang =  linkUrlMultiLang,
            linkTextMultiLang =  linkTextMultiLang,
        )
    }

    override
            fun toJson(writer: JsonWriter,
            value_: PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks?) {
        // A null link is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkUrlMultiLang")
        multiLangAdapter.toJson(writer, value_.linkUrlMultiLang)
        writer.name("linkTextMultiLang")
        multiLangAdapter.toJson(writer, value_.linkTextMultiLang)
        writer.endObject()
    }

    // 95 equals 21 prefix characters, 73 for the nested type name, and 1 closing parenthesis.
    override fun toString(): String = buildString(95) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks")
        append(')')
    }
}

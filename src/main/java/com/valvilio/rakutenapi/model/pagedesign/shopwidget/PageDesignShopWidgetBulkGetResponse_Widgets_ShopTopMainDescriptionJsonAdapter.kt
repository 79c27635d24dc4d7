/*
 * Converts a ShopTopMainDescription between a JSON object with a content string and a
 * contentMultiLang value, using Moshi. fromJson matches names through the options table, reads
 * each value with the matching String or RAMultiLang adapter, and ignores unknown keys. toJson
 * writes content and then contentMultiLang. The nested adapters are resolved once at construction
 * and shared by every call.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_ShopTopMainDescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainDescription>() {
    /**
     * content maps to index 0 and contentMultiLang to index 1, which are the values the when
     * branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "contentMultiLang")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "content")

    private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    override fun toString(): String =
        "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainDescription)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainDescription {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key leaves its property null; if a key appears twice, the later value
                // replaces the earlier one.
                0 -> content = nullableStringAdapter.fromJson(reader)
                1 -> contentMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                -1 -> {
                    // For {"content":"a","note":5}, "note" returns -1 and its name and value are
                    // both consumed, leaving only content set.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainDescription(
            content = content,
            contentMultiLang = contentMultiLang
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainDescription?) {
        // A null model throws; wrapping with nullSafe() lets a null be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are passed to the writer as they are, and its serializeNulls setting
        // decides whether they appear.
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("contentMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value.contentMultiLang)
        writer.endObject()
    }
}

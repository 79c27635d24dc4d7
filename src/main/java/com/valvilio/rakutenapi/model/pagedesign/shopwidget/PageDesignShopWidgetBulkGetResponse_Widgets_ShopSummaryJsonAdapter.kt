/*
 * Converts a ShopSummary between a JSON object and the model through Moshi, covering six keys.
 * fromJson matches each name against the options table, sends four keys through one shared String
 * adapter and two through one shared RAMultiLang adapter, and skips anything else. It then builds
 * the model with every key it did not see left null. toJson writes all six keys in the same order
 * as the options table.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_ShopSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.ShopSummary>() {
    /**
     * Indices follow this list, so the string keys sit at 0, 1, 3 and 5 and the RAMultiLang keys
     * at 2 and 4; the when branches must change along with any reordering here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "contentMultiLang",
        "logoImageUrl", "logoImageUrlMultiLang", "deviceType")

    /**
     * This adapter is reused for type, content, logoImageUrl and deviceType; the "type" argument
     * only names the field in Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "type")

    /**
     * This adapter is reused for both contentMultiLang and logoImageUrlMultiLang.
     */
    private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    override fun toString(): String = "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.ShopSummary)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.ShopSummary {
        var type: String? = null
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var logoImageUrl: String? = null
        var logoImageUrlMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"logoImageUrl":"a","extra":{}}, index 3 sets logoImageUrl to "a", "extra" gives
            // -1 and is skipped, and the other five properties stay null; a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> contentMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                3 -> logoImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> logoImageUrlMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                5 -> deviceType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name is dropped and its value skipped whole, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.ShopSummary(
            type = type,
            content = content,
            contentMultiLang = contentMultiLang,
            logoImageUrl = logoImageUrl,
            logoImageUrlMultiLang = logoImageUrlMultiLang,
            deviceType = deviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDesignShopWidgetBulkGetResponse.Widgets.ShopSummary?) {
        // A null model throws rather than writing null; nullSafe() provides that behaviour.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null; the writer's serializeNulls setting
        // decides whether null entries appear.
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("contentMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value.contentMultiLang)
        writer.name("logoImageUrl")
        nullableStringAdapter.toJson(writer, value.logoImageUrl)
        writer.name("logoImageUrlMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value.logoImageUrlMultiLang)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }
}

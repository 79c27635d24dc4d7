/*
 * Converts a ReturnPolicy between a JSON object and the model through Moshi. fromJson reads each
 * name/value pair, matches the name against the options table and passes the value to a shared
 * String or RAMultiLang adapter, then builds the model from the values it collected. toJson writes
 * the same four keys in a fixed order from the model's properties. Both nested adapters are looked
 * up once from the Moshi instance at construction and reused on every call.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_ReturnPolicyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.ReturnPolicy>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order; "deviceType", for example, yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "deviceType",
        "contentMultiLang")

    /**
     * One String adapter serves all three string keys; the last argument only labels the field in
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "type")

    private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    override fun toString(): String = "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.ReturnPolicy)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.ReturnPolicy {
        var type: String? = null
        var content: String? = null
        var deviceType: String? = null
        var contentMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins, and an
                // absent key leaves its property null.
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                2 -> deviceType = nullableStringAdapter.fromJson(reader)
                3 -> contentMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unknown name, which is consumed with its whole
                    // value, nested or not, before the loop checks hasNext again.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.ReturnPolicy(
            type = type,
            content = content,
            deviceType = deviceType,
            contentMultiLang = contentMultiLang
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDesignShopWidgetBulkGetResponse.Widgets.ReturnPolicy?) {
        // Null is rejected rather than written; callers that need null output wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // Null properties are passed on as they are; whether a null key appears in the output
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        writer.name("contentMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value.contentMultiLang)
        writer.endObject()
    }
}

/*
 * Turns a ShopSummary into a JSON object and back through Moshi. fromJson loops over the object's
 * keys and matches each against a fixed name list. It sends each value to a shared String adapter
 * or RAMultiLang adapter, then builds the summary after the object closes. Fields missing from the
 * input stay null, and unknown keys are dropped. toJson writes all six keys in one set order.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<ShopSummary>() {
    /**
     * The position in this list is the selectName result used by the when below: 0 type, 1
     * content, 2 contentMultiLang, 3 logoImageUrl, 4 logoImageUrlMultiLang, 5 deviceType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "content", "contentMultiLang", "logoImageUrl", "logoImageUrlMultiLang", "deviceType")

    /**
     * Shared by all four String fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "type"
    )

    /**
     * Shared by both RAMultiLang fields.
     */
    private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter<RAMultiLang?>(
        RAMultiLang::class.java, emptySet(), "contentMultiLang"
    )

    override fun fromJson(reader: JsonReader): ShopSummary {
        var type: String? = null
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var logoImageUrl: String? = null
        var logoImageUrlMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, because each branch only reassigns its
        // variable. For {"logoImageUrl":"a.png","logoImageUrl":"b.png"}, the result holds "b.png".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> content = stringAdapter.fromJson(reader)
                2 -> contentMultiLang = multiLangAdapter.fromJson(reader)
                3 -> logoImageUrl = stringAdapter.fromJson(reader)
                4 -> logoImageUrlMultiLang = multiLangAdapter.fromJson(reader)
                5 -> deviceType = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are passed by position, in the same order as the ShopSummary constructor
        // declares its parameters.
        return ShopSummary(
            type, content, contentMultiLang, logoImageUrl, logoImageUrlMultiLang, deviceType
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopSummary?) {
        // This adapter rejects a null summary itself, so a caller that needs nulls must use the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, in declaration order, whatever its value; how each value is
        // written is left to the inner adapters and the writer.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("contentMultiLang")
        multiLangAdapter.toJson(writer, value_.contentMultiLang)
        writer.name("logoImageUrl")
        stringAdapter.toJson(writer, value_.logoImageUrl)
        writer.name("logoImageUrlMultiLang")
        multiLangAdapter.toJson(writer, value_.logoImageUrlMultiLang)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopSummary)"
}

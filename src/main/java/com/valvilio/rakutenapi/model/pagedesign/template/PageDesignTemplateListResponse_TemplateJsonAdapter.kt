/*
 * Converts one template between the Template class and a JSON object with the keys templateName
 * and templateContent. Unknown keys are skipped, and a missing key leaves its field null.
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignTemplateListResponse_TemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignTemplateListResponse.Template>() {
    private val options: JsonReader.Options = JsonReader.Options.of("templateName", "templateContent")

    /**
     * One nullable String adapter serves both fields because they share a type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "templateName"
        )

    override fun toString(): String = buildString(61) { append("GeneratedJsonAdapter(PageDesignTemplateListResponse.Template)") }

    override fun fromJson(reader: JsonReader): PageDesignTemplateListResponse.Template {
        reader.beginObject()
        var templateName: String? = null
        var templateContent: String? = null

        while (reader.hasNext()) {
            // Indices 0 and 1 follow the order of the keys in options, so reordering options means
            // reordering these branches.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> templateName = stringAdapter.fromJson(reader)
                1 -> templateContent = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} yields a Template with both fields null.
        return PageDesignTemplateListResponse.Template(
            templateName = templateName,
            templateContent = templateContent
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageDesignTemplateListResponse.Template?) {
        // Null is refused rather than written; wrapping with nullSafe is the way to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("templateName")
        stringAdapter.toJson(writer, value_.templateName)
        writer.name("templateContent")
        stringAdapter.toJson(writer, value_.templateContent)
        writer.endObject()
    }
}

/*
 * Converts PageDesignTemplateListQueryParams to and from a JSON object with the keys "mallId" and
 * "templateName". Both fields are nullable strings, so one Moshi String adapter serves both, and
 * any key not in the options list is skipped.
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PageDesignTemplateListQueryParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PageDesignTemplateListQueryParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mallId", "templateName")

    /**
     * Shared by mallId and templateName because both are String? with no annotations.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mallId")

    override fun fromJson(reader: JsonReader): PageDesignTemplateListQueryParams {
        // Absent keys leave these null, so an empty object {} gives params with both values null.
        var _mallId: String? = null
        var _templateName: String? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                // Index 0 is mallId and index 1 is templateName, following the order given to
                // Options.of.
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        _mallId = stringAdapter.fromJson(reader)
                    }
                    1 -> {
                        _templateName = stringAdapter.fromJson(reader)
                    }
                }
            }
            endObject()
            return PageDesignTemplateListQueryParams(
                mallId = _mallId,
                templateName = _templateName,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PageDesignTemplateListQueryParams?) {
        // A null value throws here, and both keys are otherwise always written in the same order;
        // nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("mallId")
            stringAdapter.toJson(writer, value.mallId)

            name("templateName")
            stringAdapter.toJson(writer, value.templateName)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "PageDesignTemplateListQueryParams" + ')'
}

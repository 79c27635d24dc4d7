/*
 * Reads and writes the template list response as a JSON object with the keys templates and status.
 * It delegates the list and the number to adapters obtained from the Moshi instance passed in.
 * Unknown keys are skipped, and a key that never appears leaves its field null.
 */
package com.valvilio.rakutenapi.model.pagedesign.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignTemplateListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignTemplateListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("templates", "status")

    /**
     * The list type is built at runtime because generic element types are erased, and Moshi
     * resolves the Template element adapter from it.
     */
    private val gmTemplateAdapter: JsonAdapter<List<PageDesignTemplateListResponse.Template>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PageDesignTemplateListResponse.Template::class.java
            ),
            emptySet(),
            "gmTemplate"
        )

    private val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "status"
        )

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(PageDesignTemplateListResponse)") }

    override fun fromJson(reader: JsonReader): PageDesignTemplateListResponse {
        reader.beginObject()
        var gmTemplate: List<PageDesignTemplateListResponse.Template>? = null
        var status: Int? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> gmTemplate = gmTemplateAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PageDesignTemplateListResponse(
            gmTemplate = gmTemplate,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageDesignTemplateListResponse?) {
        // A null response is rejected here; a caller that must write null wraps this adapter with
        // nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("templates")
        // A null list or status is passed to its adapter rather than omitted here.
        gmTemplateAdapter.toJson(writer, value_.gmTemplate)
        
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        
        writer.endObject()
    }
}

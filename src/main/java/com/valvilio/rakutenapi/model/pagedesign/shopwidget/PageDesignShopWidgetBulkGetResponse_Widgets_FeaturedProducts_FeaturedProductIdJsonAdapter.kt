/*
 * Maps the FeaturedProductId entry, a typeOfId and an id string, to and from a JSON object. Each
 * list element handled for FeaturedProducts has this shape.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class
PageDesignShopWidgetBulkGetResponse_Widgets_FeaturedProducts_FeaturedProductIdJsonAdapter(moshi: Moshi)
        : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId>() {
    // typeOfId is index 0 and id is index 1 in the when branches below.
    private val options: JsonReader.Options = JsonReader.Options.of("typeOfId", "id")

    // A single String adapter decodes and encodes both keys.
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "typeOfId")

    // 100 equals 21 prefix characters, 78 for the nested type name, and 1 closing parenthesis.
    override fun toString(): String = buildString(100) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId")
        append(')')
    }

    override
            fun fromJson(reader: JsonReader):
            PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId {
        // Both strings start as null, so an entry lacking either key is built with null for that
        // key.
        var typeOfId: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys can arrive in any order. A duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> typeOfId = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId(
            typeOfId =  typeOfId,
            id =  id,
        )
    }

    override
            fun toJson(writer: JsonWriter,
            value_: PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId?) {
        // A null entry throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("typeOfId")
        stringAdapter.toJson(writer, value_.typeOfId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}

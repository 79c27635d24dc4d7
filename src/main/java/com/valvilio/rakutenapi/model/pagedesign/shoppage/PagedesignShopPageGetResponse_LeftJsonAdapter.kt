/*
 * Reads and writes a Left object using the same five keys as the bottom region: content,
 * contentMultiLang, deviceType, isActive and type. All five properties are nullable, so fromJson
 * fills locals, skips unknown names and passes every local straight to the constructor. No mask or
 * reflective constructor is used. toJson emits the five names in the order of the options list.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.valvilio.rakutenapi.model.RAMultiLang

class PagedesignShopPageGetResponse_LeftJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagedesignShopPageGetResponse.Left>() {
    /**
     * The position of each name is the index selectName returns, and the when branches match it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "contentMultiLang", "deviceType", "isActive", "type")

    /**
     * Serves content, deviceType and type.
     */
    private val contentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val contentMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    private val isActiveAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Left {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        var isActive: Boolean? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName must come before skipValue so the reader ends up at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    content = contentAdapter.fromJson(reader)
                }

                1 -> {
                    contentMultiLang = contentMultiLangAdapter.fromJson(reader)
                }

                2 -> {
                    deviceType = contentAdapter.fromJson(reader)
                }

                3 -> {
                    isActive = isActiveAdapter.fromJson(reader)
                }

                4 -> {
                    type = contentAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Missing keys and explicit nulls both reach the constructor as null.
        return PagedesignShopPageGetResponse.Left(
            content = content,
            contentMultiLang = contentMultiLang,
            deviceType = deviceType,
            isActive = isActive,
            type = type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PagedesignShopPageGetResponse.Left?,
    ) {
        // Throws rather than writing a JSON null, so callers must pass nullable values through
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.name("contentMultiLang")
        contentMultiLangAdapter.toJson(writer, value.contentMultiLang)

        writer.name("deviceType")
        contentAdapter.toJson(writer, value.deviceType)

        writer.name("isActive")
        isActiveAdapter.toJson(writer, value.isActive)

        writer.name("type")
        contentAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PagedesignShopPageGetResponse.Left)"
}

/*
 * Reads and writes a Bottom object, matching the JSON names content, contentMultiLang, deviceType,
 * isActive and type to nullable properties. Because every property is nullable and no mask is
 * kept, fromJson calls the constructor directly. Absent keys and explicit nulls both end up as
 * null, and unknown keys are skipped. The three string properties share one String adapter, and
 * toJson writes all five names in a fixed order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.valvilio.rakutenapi.model.RAMultiLang

class PagedesignShopPageGetResponse_BottomJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagedesignShopPageGetResponse.Bottom>() {
    /**
     * The index of each name is what selectName returns, and it must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "contentMultiLang", "deviceType", "isActive", "type")

    /**
     * Also reused for deviceType and type, since all three are nullable strings.
     */
    private val contentAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val contentMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    private val isActiveAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Bottom {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        var isActive: Boolean? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName has to come before skipValue so the reader lands on the next name.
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

        // Named arguments bind each local to its property regardless of the constructor's
        // parameter order.
        return PagedesignShopPageGetResponse.Bottom(
            content = content,
            contentMultiLang = contentMultiLang,
            deviceType = deviceType,
            isActive = isActive,
            type = type,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PagedesignShopPageGetResponse.Bottom?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Each name is written even when its value is null; whether that null pair shows up in the
        // output depends on the writer's serializeNulls setting.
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
        "GeneratedJsonAdapter(PagedesignShopPageGetResponse.Bottom)"
}

/*
 * Converts HeaderContent to and from a JSON object with three keys, building its field adapters
 * once from the given Moshi. fromJson assigns each matched key by its index and skips all others,
 * so a missing key leaves a null. toJson emits every key in the order content, contentMultiLang,
 * deviceType.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.RAMultiLang

class HeaderContentJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderContent>() {
    /**
     * The index of each name here is what selectName returns, so branch 2 means deviceType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "content", "contentMultiLang", "deviceType")

    /**
     * Shared by content and deviceType, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "content")

    private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java,
        setOf(), "contentMultiLang")

    override fun toString(): String = "GeneratedJsonAdapter(HeaderContent)"

    override fun fromJson(reader: JsonReader): HeaderContent {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null
        var deviceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                1 -> contentMultiLang = multiLangAdapter.fromJson(reader)
                2 -> deviceType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the caller's reader sits after this object.
        reader.endObject()
        return HeaderContent(
            content = content,
            contentMultiLang = contentMultiLang,
            deviceType = deviceType
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeaderContent?) {
        if (value_ == null) {
            // Thrown before beginObject, so nothing is written for a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("contentMultiLang")
        multiLangAdapter.toJson(writer, value_.contentMultiLang)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.endObject()
    }

}

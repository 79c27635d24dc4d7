/*
 * Reads and writes Frame as a JSON object with the keys imageUrlMultiLang and urlMultiLang.
 * fromJson fills each field from its key, skips any other key together with its value, and leaves
 * missing fields null. toJson writes each name followed by its value, image first and url second.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.RAMultiLang

class FrameJsonAdapter(moshi: Moshi) : JsonAdapter<Frame>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("imageUrlMultiLang", "urlMultiLang")

    /**
     * Both fields are RAMultiLang?, so this one adapter also serves urlMultiLang; its label only
     * appears in Moshi's error messages.
     */
    private val imageUrlMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    /**
     * Capacity 27 is the exact length: 21 for the prefix, 5 for Frame and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Frame").append(')')
    }

    override fun fromJson(reader: JsonReader): Frame {
        var imageUrlMultiLang: RAMultiLang? = null
        var urlMultiLang: RAMultiLang? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the list. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    imageUrlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                }
                1 -> {
                    urlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Frame(
            imageUrlMultiLang = imageUrlMultiLang,
            urlMultiLang = urlMultiLang
        )
    }

    override fun toJson(writer: JsonWriter, value_: Frame?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("imageUrlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value_.imageUrlMultiLang)
        writer.name("urlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value_.urlMultiLang)
        writer.endObject()
    }
}

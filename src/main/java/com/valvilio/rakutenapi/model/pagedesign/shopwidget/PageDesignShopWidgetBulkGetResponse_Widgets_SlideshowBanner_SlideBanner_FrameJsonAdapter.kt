/*
 * Reads and writes one slideshow frame as a JSON object with two RAMultiLang fields, using Moshi.
 * Both fields have the RAMultiLang type, so a single delegate adapter, obtained once in the
 * constructor, handles both of them, and a change to how one is parsed affects the other. fromJson
 * fills locals by key index and builds the Frame at the end. toJson writes both keys in the same
 * order as the options table.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_SlideshowBanner_SlideBanner_FrameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame>() {
    /**
     * Index 0 maps to imageUrlMultiLang and index 1 maps to urlMultiLang in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrlMultiLang",
        "urlMultiLang")

    private val imageUrlMultiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java, emptySet(),
        "imageUrlMultiLang")

    /**
     * 99 is 21 for the prefix, plus 77 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(99) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame").append(')')
    }

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame {
        var imageUrlMultiLang: RAMultiLang? = null
        var urlMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageUrlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                1 -> urlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its field null; if a key repeats, the last value wins.
        return PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame(
            imageUrlMultiLang = imageUrlMultiLang,
            urlMultiLang = urlMultiLang
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame?) {
        // Writing a null Frame throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value.imageUrlMultiLang)
        writer.name("urlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value.urlMultiLang)
        writer.endObject()
    }
}

/*
 * Converts the slide-banner object of a shop-widget bulk response between JSON and the SlideBanner
 * model using Moshi. The constructor gets two delegate adapters from the Moshi instance: a boxed
 * Int adapter for height and a List-of-Frame adapter for frames. Both fromJson and toJson send
 * each field through one of them. Reading matches keys to the options table by index, so that
 * table's order and the when branches must change together.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignShopWidgetBulkGetResponse_Widgets_SlideshowBanner_SlideBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner>() {
    /**
     * selectName returns 0 for height, 1 for frames, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "frames")

    /**
     * javaObjectType requests the boxed Integer type, which matches the nullable Int? field.
     */
    private val heightAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "height")

    /**
     * This is built as a parameterized List<Frame> type so that Moshi supplies the element adapter
     * for Frame; the last argument only names the field.
     */
    private val framesAdapter: JsonAdapter<List<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame::class.java),
            emptySet(), "frames")

    /**
     * The capacity of 93 is 21 characters for the prefix, 71 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(93) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner").append(')')
    }

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner {
        var height: Int? = null
        var frames: List<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner.Frame>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = heightAdapter.fromJson(reader)
                1 -> frames = framesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared stay null, and a repeated key keeps the last value read.
        return PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner(
            height = height,
            frames = frames
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner?) {
        // A null root is not accepted here; callers that need one wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        heightAdapter.toJson(writer, value.height)
        writer.name("frames")
        framesAdapter.toJson(writer, value.frames)
        writer.endObject()
    }
}

/*
 * Converts a SlideshowBanner between JSON and the model through Moshi, where the JSON key
 * "banners" holds an array that maps to the slideBannerList property. fromJson reads deviceType
 * with a String adapter and the array with a List adapter built for the SlideBanner element type,
 * skipping unknown keys. toJson writes deviceType and then the list under "banners". Both adapters
 * are resolved once at construction and reused on every call.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignShopWidgetBulkGetResponse_Widgets_SlideshowBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner>() {
    /**
     * "banners" is index 1 and is the JSON name for slideBannerList; fromJson and toJson must both
     * use this name so that output can be read back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "banners")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "deviceType")

    /**
     * newParameterizedType builds the type List<SlideBanner>, so Moshi supplies its collection
     * adapter, which reads a JSON array and converts each element with the SlideBanner adapter.
     */
    private val nullableList_SlideshowBanner_SlideBannerListAdapter: JsonAdapter<List<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner>?>
            = moshi.adapter<List<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner>?>(
        Types.newParameterizedType(List::class.java,
            PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner::class.java), emptySet(), "slideBannerList")

    override fun toString(): String =
        "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner {
        var deviceType: String? = null
        var slideBannerList: List<PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner.SlideBanner>? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceType = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null and a missing "banners" key both leave the list null
                // rather than empty.
                1 -> slideBannerList = nullableList_SlideshowBanner_SlideBannerListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // Unknown names are consumed along with their whole value, so extra keys next
                    // to the array are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner(
            deviceType = deviceType,
            slideBannerList = slideBannerList
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: PageDesignShopWidgetBulkGetResponse.Widgets.SlideshowBanner?) {
        if (value == null) {
            // A null model throws; nullSafe() lets a null be written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        // The property is written under "banners", not under its own name, so the output matches
        // what fromJson reads.
        writer.name("banners")
        nullableList_SlideshowBanner_SlideBannerListAdapter.toJson(writer, value.slideBannerList)
        writer.endObject()
    }
}

/*
 * Converts SlideShowBanner to and from a JSON object whose keys are "deviceType" and "banners",
 * with each value handled by an adapter taken from the Moshi instance. fromJson gathers values
 * into locals in whatever order the keys arrive and builds the object after endObject, and toJson
 * always writes both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SlideShowBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlideShowBanner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceType", "banners")

    private val deviceTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceType")

    /**
     * The Kotlin property slideBannerList is stored under the JSON key "banners", and each element
     * goes through whatever adapter Moshi provides for SlideBanner.
     */
    private val slideBannerListAdapter: JsonAdapter<List<SlideBanner>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SlideBanner::class.java), emptySet(), "slideBannerList")

    override fun fromJson(reader: JsonReader): SlideShowBanner {
        var _deviceType: String? = null
        var _slideBannerList: List<SlideBanner>? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Keys not in the options list are skipped, and any missing key leaves its
                        // field null.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        _deviceType = deviceTypeAdapter.fromJson(reader)
                    }
                    1 -> {
                        _slideBannerList = slideBannerListAdapter.fromJson(reader)
                    }
                }
            }
            endObject()
            return SlideShowBanner(
                deviceType = _deviceType,
                slideBannerList = _slideBannerList,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SlideShowBanner?) {
        // A null value is rejected here, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("deviceType")
            deviceTypeAdapter.toJson(writer, value.deviceType)

            name("banners")
            slideBannerListAdapter.toJson(writer, value.slideBannerList)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SlideShowBanner" + ')'
}

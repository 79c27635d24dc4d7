/*
 * Converts a ShopOverview between a JSON object and the model through Moshi, handling one boxed
 * Boolean key and one String key. fromJson matches names through the options table and skips
 * unknown ones. toJson always writes showCompanyName and then deviceType.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_ShopOverviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.ShopOverview>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showCompanyName", "deviceType")

    /**
     * javaObjectType requests the adapter for boxed Boolean, which accepts JSON null; the
     * primitive boolean adapter would throw on null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "showCompanyName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "deviceType")

    override fun toString(): String = "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.ShopOverview)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.ShopOverview {
        var showCompanyName: Boolean? = null
        var deviceType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"showCompanyName":true,"x":[1]}, index 0 sets true, "x" gives -1 and is
                // skipped, and deviceType stays null.
                0 -> showCompanyName = nullableBooleanAdapter.fromJson(reader)
                1 -> deviceType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed; skipping only the name
                    // would leave the value unread and break the next step of the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.ShopOverview(
            showCompanyName = showCompanyName,
            deviceType = deviceType
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDesignShopWidgetBulkGetResponse.Widgets.ShopOverview?) {
        // A null model throws; callers that need to write null use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showCompanyName")
        nullableBooleanAdapter.toJson(writer, value.showCompanyName)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }
}

/*
 * Converts PageDesignShopWidgetBulkGetQueryParams to and from a flat JSON object with the keys
 * merchantId, shopId, deviceType and widgetTypes. fromJson reads the keys in any order, matches
 * each against options by index, skips unknown ones and leaves missing fields null. toJson writes
 * all four names in declaration order. Two adapters are resolved from Moshi once, when this
 * adapter is built: one for strings and one for the string list.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignShopWidgetBulkGetQueryParamsJsonAdapter(moshi: Moshi) : JsonAdapter<PageDesignShopWidgetBulkGetQueryParams>() {
    /**
     * The index order here must line up with the when branches below: 0 is merchantId, 1 is
     * shopId, 2 is deviceType and 3 is widgetTypes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("merchantId", "shopId", "deviceType", "widgetTypes")

    /**
     * Shared by merchantId, shopId and deviceType; the "merchantId" label only shows in Moshi's
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "merchantId")

    private val widgetTypesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "widgetTypes")

    /**
     * Capacity 60 is the exact length: 21 prefix characters, 38 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetQueryParams").append(')')
    }

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetQueryParams {
        var merchantId: String? = null
        var shopId: String? = null
        var deviceType: String? = null
        var widgetTypes: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"shopId":"a","x":1} sets shopId to "a" through index 1 and takes the
            // -1 branch for x. The result has the other three fields null.
            when (reader.selectName(options)) {
                0 -> {
                    merchantId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    shopId = stringAdapter.fromJson(reader)
                }
                2 -> {
                    deviceType = stringAdapter.fromJson(reader)
                }
                3 -> {
                    widgetTypes = widgetTypesAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetQueryParams(
            merchantId = merchantId,
            shopId = shopId,
            deviceType = deviceType,
            widgetTypes = widgetTypes
        )
    }

    override fun toJson(writer: JsonWriter, value_: PageDesignShopWidgetBulkGetQueryParams?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("merchantId")
        stringAdapter.toJson(writer, value_.merchantId)
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("widgetTypes")
        widgetTypesAdapter.toJson(writer, value_.widgetTypes)
        writer.endObject()
    }
}

/*
 * Reads and writes the multi-language image URL object of a shop logo widget as a two-field JSON
 * object with Moshi, keeping both fields as nullable strings.
 */
package com.valvilio.rakutenapi.model.shopinfobulkget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopInfoBulkGetResponse_Shop_ShopLogoWidget_ImageUrlMultiLangJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopInfoBulkGetResponse.Shop.ShopLogoWidget.ImageUrlMultiLang>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "zh_TW")

    /**
     * This one nullable String adapter reads and writes both the value field and the zh_TW field,
     * since they share a type.
     */
    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    public override fun fromJson(reader: JsonReader):
            ShopInfoBulkGetResponse.Shop.ShopLogoWidget.ImageUrlMultiLang {
        var value: String? = null
        var zhTW: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = valueAdapter.fromJson(reader)
                // The JSON key zh_TW is stored in the zhTW property, and any other key, such as
                // another language code, falls through to the skip branch.
                1 -> zhTW = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopInfoBulkGetResponse.Shop.ShopLogoWidget.ImageUrlMultiLang(
            value = value,
            zhTW = zhTW,
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: ShopInfoBulkGetResponse.Shop.ShopLogoWidget.ImageUrlMultiLang?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both key names are written whether or not their values are null, and the writer's
        // serializeNulls setting decides how a null entry appears in the output.
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.name("zh_TW")
        valueAdapter.toJson(writer, value_.zhTW)
        writer.endObject()
    }

    /**
     * 83 is 21 characters for the prefix, 61 for the qualified type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(83) {
            append("GeneratedJsonAdapter(").append("ShopInfoBulkGetResponse.Shop.ShopLogoWidget.ImageUrlMultiLang")
            append(')') }
}

/*
 * Converts ShopPromoInfo to and from a JSON object through Moshi. fromJson walks the object's keys
 * and hands each known value to the String or RAMultiLang adapter, then builds the result once the
 * object closes. toJson writes the same three keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopPromoInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPromoInfo>() {
    /**
     * selectName returns the position of a name in this list, so 0 is content, 1 deviceType and 2
     * contentMultiLang; reordering the list without the when branches would put values in the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("content", "deviceType", "contentMultiLang")

    /**
     * One String adapter serves both content and deviceType.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(), "content"
    )

    private val contentMultiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter<RAMultiLang?>(
        RAMultiLang::class.java, emptySet(), "contentMultiLang"
    )

    override fun fromJson(reader: JsonReader): ShopPromoInfo {
        var content: String? = null
        var deviceType: String? = null
        var contentMultiLang: RAMultiLang? = null
        reader.beginObject()
        // Keys may come in any order, an absent key leaves its field null, and a repeated key
        // keeps its last value. For {"deviceType":"pc","x":1}, the loop stores "pc", skips x, and
        // returns null content and contentMultiLang.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)
                1 -> deviceType = stringAdapter.fromJson(reader)
                2 -> contentMultiLang =
                    contentMultiLangAdapter.fromJson(reader)
                -1 -> {
                    // On -1 both the name and its value are skipped, so the reader stays lined up
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopPromoInfo(
            content, deviceType, contentMultiLang
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopPromoInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("contentMultiLang")
        contentMultiLangAdapter.toJson(writer, value_.contentMultiLang)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopPromoInfo)"
}

/*
 * Reads and writes ShopLogoImage JSON objects by key name. Both string fields go through one
 * shared String adapter, and the nested object goes through an RAMultiLang adapter; both come from
 * Moshi when this adapter is built. fromJson collects values into locals while it scans keys and
 * constructs the object after endObject. toJson emits all three keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.shop.widget


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopLogoImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopLogoImage>() {
    /**
     * The position in this list is the index selectName returns: 0 is imageUrl, 1 is deviceType
     * and 2 is imageUrlMultiLang, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "deviceType", "imageUrlMultiLang")

    /**
     * This single String adapter serves both imageUrl and deviceType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val rAMultiLangAdapter: JsonAdapter<RAMultiLang> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    override fun fromJson(reader: JsonReader): ShopLogoImage {
        var imageUrl: String? = null
        var deviceType: String? = null
        var imageUrlMultiLang: RAMultiLang? = null

        reader.beginObject()

        // An absent key keeps null, a key seen twice keeps its last value, and an unknown key
        // gives -1 and is skipped along with its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> imageUrl = stringAdapter.fromJson(reader)
                1 -> deviceType = stringAdapter.fromJson(reader)
                2 -> imageUrlMultiLang = rAMultiLangAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopLogoImage(imageUrl, deviceType, imageUrlMultiLang)
    }

    override fun toJson(writer: JsonWriter, shopLogoImage: ShopLogoImage?) {
        // A null value is rejected rather than written, so callers must wrap this adapter with
        // nullSafe() to allow it.
        if (shopLogoImage == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        this.stringAdapter.toJson(writer, shopLogoImage.imageUrl)
        writer.name("deviceType")
        this.stringAdapter.toJson(writer, shopLogoImage.deviceType)
        writer.name("imageUrlMultiLang")
        this.rAMultiLangAdapter.toJson(writer, shopLogoImage.imageUrlMultiLang)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopLogoImage)"
    }
}

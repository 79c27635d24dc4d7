/*
 * Converts a ShopLogoImage between a JSON object and the model through Moshi. fromJson matches
 * each incoming name against a three-entry options table, fills the matching local through a
 * shared String or RAMultiLang adapter, and skips names it does not know. toJson writes imageUrl,
 * deviceType and imageUrlMultiLang in that order. Both nested adapters are resolved once from
 * Moshi when the adapter is constructed.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_ShopLogoImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.ShopLogoImage>() {
    /**
     * The position of each name is its selectName index: imageUrl is 0, deviceType is 1 and
     * imageUrlMultiLang is 2, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "deviceType", "imageUrlMultiLang")

    /**
     * The imageUrl and deviceType keys share this String adapter; the name argument only affects
     * Moshi's error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imageUrl")

    private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    override fun toString(): String = "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.ShopLogoImage)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.ShopLogoImage {
        var imageUrl: String? = null
        var deviceType: String? = null
        var imageUrlMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may arrive in any order; a duplicate key keeps its last value, and a
                // missing key stays null.
                0 -> imageUrl = nullableStringAdapter.fromJson(reader)
                1 -> deviceType = nullableStringAdapter.fromJson(reader)
                2 -> imageUrlMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name and its entire value are skipped together, so extra keys in
                    // the input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.ShopLogoImage(
            imageUrl = imageUrl,
            deviceType = deviceType,
            imageUrlMultiLang = imageUrlMultiLang
        )
    }

    override fun toJson(writer: JsonWriter, value: PageDesignShopWidgetBulkGetResponse.Widgets.ShopLogoImage?) {
        // A null model throws instead of writing JSON null; nullSafe() provides that behaviour.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        // Null properties are handed to the writer, whose serializeNulls setting decides whether
        // the key is emitted.
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        writer.name("imageUrlMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value.imageUrlMultiLang)
        writer.endObject()
    }
}

/*
 * Converts a ShopTopMainImage between a JSON object and the model through Moshi. fromJson matches
 * each name against the three-entry options table, reads imageUrl and deviceType with a shared
 * String adapter and imageUrlMultiLang with a RAMultiLang adapter, and skips unknown names. toJson
 * writes the three keys in table order. Both nested adapters are fetched once from Moshi at
 * construction.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PageDesignShopWidgetBulkGetResponse_Widgets_ShopTopMainImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainImage>() {
    /**
     * The position of each name here is the index selectName reports, so imageUrl is 0, deviceType
     * is 1 and imageUrlMultiLang is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "deviceType", "imageUrlMultiLang")

    /**
     * Both string keys use this single adapter; its name argument only labels Moshi's error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imageUrl")

    private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    override fun toString(): String =
        "GeneratedJsonAdapter(PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainImage)"

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainImage {
        var imageUrl: String? = null
        var deviceType: String? = null
        var imageUrlMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"deviceType":"pc","imageUrl":"u"}, index 1 and then index 0 fill the
                // locals, showing that input order does not matter; imageUrlMultiLang stays null.
                0 -> imageUrl = nullableStringAdapter.fromJson(reader)
                1 -> deviceType = nullableStringAdapter.fromJson(reader)
                2 -> imageUrlMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is dropped with its full value so that reading can continue
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainImage(
            imageUrl = imageUrl,
            deviceType = deviceType,
            imageUrlMultiLang = imageUrlMultiLang
        )
    }

    override fun toJson(writer: JsonWriter,
                        value: PageDesignShopWidgetBulkGetResponse.Widgets.ShopTopMainImage?) {
        // A null model throws; nullSafe() is the route for writing null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        // A null imageUrl is written as null, and whether the key survives depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value.deviceType)
        writer.name("imageUrlMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value.imageUrlMultiLang)
        writer.endObject()
    }
}

/*
 * Converts the shop logo widget between JSON and its Kotlin model with Moshi. The constructor
 * fetches one adapter per field from the shared Moshi instance. fromJson and toJson handle the
 * surrounding object themselves and pass each field value to those adapters. The nested
 * imageUrlMultiLang object goes to whatever adapter Moshi returns for ImageUrlMultiLang, so its
 * parsing lives in that type's adapter.
 */
package com.valvilio.rakutenapi.model.shopinfobulkget

import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse.Shop.ShopLogoWidget.ImageUrlMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopInfoBulkGetResponse_Shop_ShopLogoWidgetJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopInfoBulkGetResponse.Shop.ShopLogoWidget>() {
    /**
     * The order of names fixes the indexes selectName returns: imageUrl is 0, imageUrlMultiLang 1
     * and isActive 2, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "imageUrlMultiLang",
            "isActive")

    private val imageUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "imageUrl")

    private val imageUrlMultiLangAdapter: JsonAdapter<ImageUrlMultiLang?> =
            moshi.adapter(ImageUrlMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    /**
     * javaObjectType requests the boxed Boolean adapter, so a JSON null reads as null rather than
     * failing as a primitive boolean read would.
     */
    private val isActiveAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isActive")

    public override fun fromJson(reader: JsonReader): ShopInfoBulkGetResponse.Shop.ShopLogoWidget {
        var imageUrl: String? = null
        var imageUrlMultiLang: ImageUrlMultiLang? = null
        var isActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its local null, and a key that appears twice is
            // read twice, so the later value wins.
            when (reader.selectName(options)) {
                0 -> imageUrl = imageUrlAdapter.fromJson(reader)
                1 -> imageUrlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                2 -> isActive = isActiveAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopInfoBulkGetResponse.Shop.ShopLogoWidget(
            imageUrl = imageUrl,
            imageUrlMultiLang = imageUrlMultiLang,
            isActive = isActive,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopInfoBulkGetResponse.Shop.ShopLogoWidget?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        imageUrlAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageUrlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value_.imageUrlMultiLang)
        writer.name("isActive")
        isActiveAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    /**
     * The capacity 65 is the exact length: 21 characters of prefix, 43 of type name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("ShopInfoBulkGetResponse.Shop.ShopLogoWidget")
            append(')') }
}

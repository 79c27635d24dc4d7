/*
 * Converts a Frame, which holds two multi-language values, to and from JSON. fromJson clears one
 * mask bit for each recognized key, so the primary constructor is used only when both keys
 * appeared. Otherwise a cached reflective call to the default-arguments constructor lets each
 * absent property take its declared default. Both properties go through one RAMultiLang adapter.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.valvilio.rakutenapi.model.RAMultiLang
import java.lang.reflect.Constructor

class PagedesignShopPageGetResponse_FrameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagedesignShopPageGetResponse.Frame>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("imageUrlMultiLang", "urlMultiLang")

    /**
     * Also reads and writes urlMultiLang, which has the same type.
     */
    private val imageUrlMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    /**
     * Volatile so the constructor looked up on one thread is seen by the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<PagedesignShopPageGetResponse.Frame>? = null

    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Frame {
        var imageUrlMultiLang: RAMultiLang? = null
        var urlMultiLang: RAMultiLang? = null

        // Bit 0 stands for imageUrlMultiLang and bit 1 for urlMultiLang; a bit that is still set
        // means that key was not seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    imageUrlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                    // Cleared even when the value was a JSON null, so an explicit null overrides
                    // the default.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    urlMultiLang = imageUrlMultiLangAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // Example: if only imageUrlMultiLang is present, the mask goes from -1 to -2, which is not
        // -4, so the reflective path runs with bit 1 set.
        if (mask == -4) { // 0xFFFFFFFC
            return PagedesignShopPageGetResponse.Frame(
                imageUrlMultiLang = imageUrlMultiLang,
                urlMultiLang = urlMultiLang,
            )
        }

        val localCtor = cachedConstructor
            ?: PagedesignShopPageGetResponse.Frame::class.java.getDeclaredConstructor(
                RAMultiLang::class.java,
                RAMultiLang::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { cachedConstructor = it }

        // The mask fills the int parameter and the final null fills the marker slot.
        return localCtor.newInstance(imageUrlMultiLang, urlMultiLang, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: PagedesignShopPageGetResponse.Frame?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("imageUrlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value.imageUrlMultiLang)
        writer.name("urlMultiLang")
        imageUrlMultiLangAdapter.toJson(writer, value.urlMultiLang)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PagedesignShopPageGetResponse.Frame)"
}

/*
 * Converts a Banner between JSON and its Kotlin object through Moshi. It reads "height" and
 * "frames" and hands each value to an adapter that is fetched once in the constructor. fromJson
 * records in a bit mask whether "frames" was present. When it was, the object is built directly;
 * otherwise a Kotlin default-arguments constructor, found by reflection, is called so the
 * property's declared default can apply. toJson always writes both names in the same order.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagedesignShopPageGetResponse_BannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagedesignShopPageGetResponse.Banner>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("height", "frames")

    private val heightAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    private val framesAdapter: JsonAdapter<List<PagedesignShopPageGetResponse.Frame>> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                PagedesignShopPageGetResponse.Frame::class.java,
            ), emptySet(), "frames")

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing may
     * each look it up, but both end with a usable constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<PagedesignShopPageGetResponse.Banner>? = null

    override fun fromJson(reader: JsonReader): PagedesignShopPageGetResponse.Banner {
        var height: Int? = null
        var frames: List<PagedesignShopPageGetResponse.Frame>? = null
        // Every bit starts set, meaning "use the default"; reading frames clears bit 1, so a
        // present frames key turns -1 into -3.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name must be consumed before its value, or the reader would be
                    // misplaced for the next selectName.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    height = heightAdapter.fromJson(reader)
                }

                1 -> {
                    // An explicit JSON null for frames is rejected with a JsonDataException naming
                    // the path, whereas height may be null; a repeated key overwrites the earlier
                    // value.
                    frames = framesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("frames", "frames", reader)

                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFD is -3, which is the mask only after frames was read; if frames never appeared
        // the mask stays -1 and the reflective path runs.
        if (mask == 0xFFFFFFFD.toInt()) {
            return PagedesignShopPageGetResponse.Banner(
                height = height,
                frames = frames!!,
            )
        }

        // The synthetic constructor takes the normal parameters, then the int mask, then a marker;
        // frames reaches it as null, and the set bit tells the constructor to use its default
        // instead.
        val localCtor = cachedConstructor
            ?: PagedesignShopPageGetResponse.Banner::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                cachedConstructor = it
            }

        // Missing args are passed as null, followed by the mask and the constructor marker
        return localCtor.newInstance(height, frames, mask, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: PagedesignShopPageGetResponse.Banner?,
    ) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("height")
        heightAdapter.toJson(writer, value.height)

        writer.name("frames")
        framesAdapter.toJson(writer, value.frames)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(PagedesignShopPageGetResponse.Banner)"
}

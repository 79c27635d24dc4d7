/*
 * Converts Frame to and from JSON objects with the keys "imageUrlMultiLang" and "urlMultiLang",
 * using one nullable RAMultiLang adapter for both values. fromJson clears one mask bit for each
 * key it finds. When both keys appear, it calls the primary constructor. Otherwise it calls the
 * default-arguments constructor, looked up through reflection once and cached, so that missing
 * keys take their default of null.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FrameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Frame>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrlMultiLang", "urlMultiLang")

    private val nullableRAMultiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java, emptySet(), "imageUrlMultiLang")

    @Volatile
    private var constructorRef: Constructor<Frame>? = null

    public override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Frame").append(')') }

    public override fun fromJson(reader: JsonReader): Frame {
        var imageUrlMultiLang: RAMultiLang? = null
        var urlMultiLang: RAMultiLang? = null
        // Bit 0 tracks imageUrlMultiLang and bit 1 tracks urlMultiLang; a bit that stays set means
        // the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlike frames in Banner, an explicit JSON null is accepted for either key and still
            // clears that key's bit.
            when (reader.selectName(options)) {
                0 -> {
                    imageUrlMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    urlMultiLang = nullableRAMultiLangAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with both keys present, -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc; with
        // only urlMultiLang present, the mask is 0xfffffffe, which goes to the else branch.
        return if (mask0 == 0xfffffffc.toInt()) {
            Frame(
                imageUrlMultiLang = imageUrlMultiLang,
                urlMultiLang = urlMultiLang
            )
        } else {
            val localConstructor: Constructor<Frame> = this.constructorRef ?:
                    Frame::class.java.getDeclaredConstructor(RAMultiLang::class.java,
                    RAMultiLang::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Both defaults are null, so the result equals a direct call; the mask still tells the
            // constructor which values to replace.
            localConstructor.newInstance(
                imageUrlMultiLang,
                urlMultiLang,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Frame?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes both names in a fixed order and passes null values on to the nullable adapter.
        writer.name("imageUrlMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value_.imageUrlMultiLang)
        writer.name("urlMultiLang")
        nullableRAMultiLangAdapter.toJson(writer, value_.urlMultiLang)
        writer.endObject()
    }
}

/*
 * Reads and writes AdProductSetting as a JSON object through Moshi, sharing one nullable Int
 * adapter across all three fields. fromJson records in a bit mask which keys appeared. If any key
 * is absent, it builds the object through Kotlin's default-argument constructor, which is looked
 * up by reflection once and cached in constructorRef. toJson writes all three keys, nulls
 * included.
 */
package com.valvilio.shopping.common.teamsite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdProductSettingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdProductSetting>() {
    /**
     * selectName returns 0, 1 or 2 in this key order, which matches the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstAdPosition",
        "productCountsInBetween", "adDisplayCountsPerBlock")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "firstAdPosition")

    /**
     * Volatile so that a cached constructor is visible across threads; concurrent first calls may
     * each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<AdProductSetting>? = null

    override fun fromJson(reader: JsonReader): AdProductSetting {
        var firstAdPosition: Int? = null
        var productCountsInBetween: Int? = null
        var adDisplayCountsPerBlock: Int? = null
        // Every bit starts set; reading a key clears its bit (0, 1, 2 in field order), even when
        // the value is JSON null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstAdPosition = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    productCountsInBetween = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    adDisplayCountsPerBlock = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        // With all keys present, bits 0 to 2 are cleared, leaving 0xfffffff8, and the direct
        // constructor is used; without firstAdPosition the mask is 0xfffffff9 and the reflective
        // path runs.
        if (mask == 0xfffffff8.toInt()) {
            return AdProductSetting(firstAdPosition, productCountsInBetween, adDisplayCountsPerBlock)
        } else {
            // Set bits in the mask mark missing properties, which the synthetic constructor fills with defaults.
            @Suppress("DEPRECATION")
            return (constructorRef ?: AdProductSetting::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
                .newInstance(firstAdPosition, productCountsInBetween,
                        adDisplayCountsPerBlock, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AdProductSetting?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstAdPosition")
        nullableIntAdapter.toJson(writer, value.firstAdPosition)
        writer.name("productCountsInBetween")
        nullableIntAdapter.toJson(writer, value.productCountsInBetween)
        writer.name("adDisplayCountsPerBlock")
        nullableIntAdapter.toJson(writer, value.adDisplayCountsPerBlock)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(" + "AdProductSetting" + ")"

}

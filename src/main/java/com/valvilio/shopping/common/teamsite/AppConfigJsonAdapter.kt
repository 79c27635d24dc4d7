/*
 * Converts AppConfig to and from a JSON object with Moshi, taking the nested adapter for
 * adProductSetting from the Moshi instance it is built with. Reading records in a mask whether the
 * single key appeared. It then picks either the direct constructor or the cached reflective
 * default-argument constructor. Writing always emits the key, even when its value is null.
 */
package com.valvilio.shopping.common.teamsite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfig>() {

    private val options: JsonReader.Options = JsonReader.Options.of("adProductSetting")

    private val nullableAdProductSettingAdapter: JsonAdapter<AdProductSetting?> = moshi.adapter(AdProductSetting::class.java, emptySet(), "adProductSetting")

    @Volatile
    private var constructorRef: Constructor<AppConfig>? = null

    override fun fromJson(reader: JsonReader): AppConfig {
        var adProductSetting: AdProductSetting? = null
        // Bit 0 stays set unless adProductSetting is read, so -2 means the key was present, JSON
        // null included.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adProductSetting = nullableAdProductSettingAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

            }
        }
        reader.endObject()

        // An input of {} keeps the mask at -1 and goes through the reflective constructor, which
        // leaves adProductSetting at its default of null.
        if (mask == -2) {
            return AppConfig(adProductSetting = adProductSetting)
        } else {
            // A set bit in the mask marks the missing property, which the synthetic constructor fills with its default.
            @Suppress("DEPRECATION")
            return (constructorRef ?: AppConfig::class.java.getDeclaredConstructor(
                    AdProductSetting::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(adProductSetting, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AppConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adProductSetting")
        nullableAdProductSettingAdapter.toJson(writer, value.adProductSetting)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(" + "AppConfig" + ")"

}

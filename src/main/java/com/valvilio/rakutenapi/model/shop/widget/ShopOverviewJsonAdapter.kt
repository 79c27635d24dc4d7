/*
 * Converts ShopOverview to and from JSON and keeps the data class's default values when keys are
 * absent. fromJson records in a bit mask which keys it read. It then calls the primary constructor
 * if both keys were present. If any key was missing, it calls Kotlin's defaults-aware constructor,
 * found by reflection and cached.
 */
package com.valvilio.rakutenapi.model.shop.widget


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ShopOverviewJsonAdapter(
        moshi: Moshi) : 
        JsonAdapter<ShopOverview>() 
{
    private val options: 
            JsonReader.Options = JsonReader.Options.of("showCompanyName", "deviceType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showCompanyName")
    private val stringAdapter: JsonAdapter<String?>  = moshi.adapter(String::class.java, emptySet(), "deviceType")

    /**
     * Volatile so a constructor found by one thread is seen by the others; two racing threads may
     * both look it up and store an equivalent result.
     */
    @Volatile
    private var constructorCache: Constructor<ShopOverview>? = null

    override fun fromJson(reader: JsonReader): ShopOverview {
        var showCompanyName = false
        var deviceType: String? = null
        reader.beginObject()

        // Each bit still set marks a parameter left to its default value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName( options )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with an error naming the field and the
                    // reader path, because showCompanyName is a non-null Boolean.
                    showCompanyName = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "showCompanyName",
                            "showCompanyName",
                            reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both keys were read. Example: if only
        // deviceType is present, the mask is -1 and 2.inv() = -3, so bit 0 stays set and the
        // constructor supplies false for showCompanyName.
        if (mask == -4) {
            return ShopOverview(
                    showCompanyName,
                    deviceType)
        } else {
            val localConstructor = this.constructorCache ?:
            ShopOverview::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorCache = it
            }
            // The trailing null fills the DefaultConstructorMarker parameter.
            return localConstructor.newInstance(showCompanyName, deviceType, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, shopOverview: ShopOverview?) {
        if (shopOverview == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showCompanyName")
        this.booleanAdapter.toJson(writer, shopOverview.showCompanyName)
        writer.name("deviceType")
        this.stringAdapter.toJson(writer, shopOverview.deviceType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopOverview)"
    }
}

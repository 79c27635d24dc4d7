/*
 * Reads and writes Exclusion objects as JSON objects with the keys exclusionIds and exclusionType,
 * passing each value to the adapter Moshi supplies for its declared type. fromJson collects the
 * two values and uses a bit mask to record whether exclusionType appeared. It then calls either
 * the primary constructor or, through reflection, the constructor Kotlin generates for default
 * arguments, and caches that constructor after the first lookup. toJson writes both keys in a
 * fixed order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ExclusionJsonAdapter(moshi: Moshi) : JsonAdapter<Exclusion>() {
    private val options = JsonReader.Options.of("exclusionIds", "exclusionType")
    private val exclusionIdsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "exclusionIds"
    )
    private val exclusionTypeAdapter = moshi.adapter<ExclusionType>(
        ExclusionType::class.java,
        emptySet(), "exclusionType"
    )

    @Volatile
    private var constructorRef: Constructor<Exclusion>? = null

    override fun fromJson(reader: JsonReader): Exclusion {
        var localExclusionIds: List<String>? = null
        var localExclusionTypeValue: ExclusionType? = null
        // Every bit starts set, and bit 1 (value 2) stands for exclusionType; reading that key
        // clears it, so -1 becomes 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> localExclusionIds = exclusionIdsAdapter.fromJson(reader)
                1 -> {
                    // The mask is updated on the returned value even when that value is JSON null,
                    // so an explicit null still counts as present.
                    localExclusionTypeValue = exclusionTypeAdapter.fromJson(reader).also {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // A set bit means the parameter was absent and its default value must be used
        return if (mask0 == 0xfffffffd.toInt()) {
            Exclusion(localExclusionIds, localExclusionTypeValue)
        } else {
            // If exclusionType was absent, the mask is still -1 and the default-argument
            // constructor is used; it takes both values, the mask and a marker. Once found, it is
            // stored, and two threads racing here only repeat the lookup.
            val constructor = constructorRef ?: Exclusion::class.java.getDeclaredConstructor(
                List::class.java, ExclusionType::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                constructorRef = it
            }
            constructor.newInstance(
                localExclusionIds,
                localExclusionTypeValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Exclusion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exclusionIds")
        exclusionIdsAdapter.toJson(writer, value_.exclusionIds)
        writer.name("exclusionType")
        exclusionTypeAdapter.toJson(writer, value_.exclusionType)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(31).append("GeneratedJsonAdapter(Exclusion)").toString()
}

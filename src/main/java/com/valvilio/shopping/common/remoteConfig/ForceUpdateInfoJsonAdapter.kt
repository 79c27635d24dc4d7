/*
 * Moshi adapter that reads and writes ForceUpdateInfo as a JSON object. fromJson streams the
 * object once, matches each key against options by index and hands each value to one of the two
 * nested adapters; toJson writes all four keys in the same order.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ForceUpdateInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ForceUpdateInfo>() {

    /**
     * The index order here must match the when branches in fromJson: minVersion is 0,
     * forceUpdateToVersion 1, title 2 and message 3.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "minVersion",
        "forceUpdateToVersion",
        "title",
        "message"
    )

    /**
     * Reused for title and message as well, even though it is looked up under the minVersion field
     * name.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "minVersion")

    @JvmField
    val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "forceUpdateToVersion"
        )


    override fun fromJson(reader: JsonReader): ForceUpdateInfo {
        // Keys absent from the JSON leave these null; if a key appears twice, the last value wins.
        var minVersion: String? = null
        var forceUpdateToVersion: List<String>? = null
        var title: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> minVersion = stringAdapter.fromJson(reader)
                1 -> forceUpdateToVersion = listOfStringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discarding the value as well keeps the reader on the next key, so unknown
                    // fields, even nested objects, are ignored instead of failing the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} gives ForceUpdateInfo(null, null, null,
        // null).
        return ForceUpdateInfo(
            minVersion,
            forceUpdateToVersion,
            title,
            message
        )
    }

    override fun toJson(writer: JsonWriter, value: ForceUpdateInfo?) {
        // A null top-level value is rejected here; callers must wrap the adapter with nullSafe()
        // to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minVersion")
        stringAdapter.toJson(writer, value.minVersion)
        writer.name("forceUpdateToVersion")
        listOfStringAdapter.toJson(writer, value.forceUpdateToVersion)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForceUpdateInfo)"
}

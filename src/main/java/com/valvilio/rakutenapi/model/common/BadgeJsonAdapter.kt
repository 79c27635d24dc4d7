/*
 * Converts between JSON objects and Badge using Moshi's streaming JsonReader and JsonWriter.
 * fromJson matches each key against a prebuilt options table and keeps each value in a local. It
 * builds the Badge only after the object closes, so the order of keys in the input does not
 * matter. toJson writes the four keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Badge>() {

    /**
     * selectName returns a key's index in this table: badgeId is 0 and badgeImage is 3. Reordering
     * these names means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("badgeId", "badgeName", "badgeDescription", "badgeImage")

    /**
     * One String adapter serves all four fields because they share the same nullable String type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "badgeId")

    override fun toString(): String = "GeneratedJsonAdapter(Badge)"

    override fun fromJson(reader: JsonReader): Badge? {
        var badgeId: String? = null
        var badgeName: String? = null
        var badgeDescription: String? = null
        var badgeImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options. For example, a key "extra"
            // is skipped together with its whole value, nested or not, so unknown fields never
            // make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, so the
                    // last occurrence wins.
                    badgeId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    badgeName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    badgeDescription = stringAdapter.fromJson(reader)
                }
                3 -> {
                    badgeImage = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A field whose key never appeared in the JSON reaches the constructor as null.
        return Badge(
            badgeId = badgeId,
            badgeName = badgeName,
            badgeDescription = badgeDescription,
            badgeImage = badgeImage
        )
    }

    override fun toJson(writer: JsonWriter, value: Badge?) {
        // This adapter requires a non-null value. Callers that need to write null must wrap it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badgeId")
        stringAdapter.toJson(writer, value.badgeId)
        writer.name("badgeName")
        stringAdapter.toJson(writer, value.badgeName)
        writer.name("badgeDescription")
        stringAdapter.toJson(writer, value.badgeDescription)
        writer.name("badgeImage")
        stringAdapter.toJson(writer, value.badgeImage)
        writer.endObject()
    }
}

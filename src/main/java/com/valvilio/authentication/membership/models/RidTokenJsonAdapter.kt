/*
 * Converts a RidToken to and from a JSON object holding the two string fields uuid and
 * authorization, both of which are required. Reading walks the object's names through a fixed
 * option table, keeps the last value seen for each name and skips unknown names. Writing emits
 * both fields in the same order. Both directions share the one string adapter.
 */
package com.valvilio.authentication.membership.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RidTokenJsonAdapter(moshi: Moshi) : JsonAdapter<RidToken>() {
    /**
     * Option indexes 0 and 1 match the when branches in fromJson, so reordering these names
     * changes which local receives each value.
     */
    private val options: Options = Options.of("uuid", "authorization")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "uuid"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(RidToken)"
    }

    override fun fromJson(reader: JsonReader): RidToken {
        var uuid: String? = null
        var authorization: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, apart from an absent key, which is only
                    // caught after the object has ended.
                    if (uuid == null)
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                }
                1 -> {
                    authorization = stringAdapter.fromJson(reader)
                    if (authorization == null)
                        throw Util.unexpectedNull("authorization", "authorization", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        if (uuid == null)
            throw Util.missingProperty("uuid", "uuid", reader)
        if (authorization == null)
            throw Util.missingProperty("authorization", "authorization", reader)

        return RidToken(uuid = uuid, authorization = authorization)
    }

    override fun toJson(writer: JsonWriter, value: RidToken?) {
        // Null tokens have to be handled by a wrapping adapter, because this one writes only
        // non-null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("authorization")
        stringAdapter.toJson(writer, value.authorization)
        writer.endObject()
    }
}

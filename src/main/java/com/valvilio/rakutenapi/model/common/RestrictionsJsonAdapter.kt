/*
 * Maps the Restrictions model to and from a JSON object whose three keys each hold a list of
 * strings. One list adapter, obtained from Moshi for List<String>, is reused for every key.
 * fromJson gathers the values into locals as names are matched and builds Restrictions after
 * endObject. toJson writes the keys back in a fixed order.
 */
package com.valvilio.rakutenapi.model.common


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types


class RestrictionsJsonAdapter(moshi: Moshi) : JsonAdapter<Restrictions>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("deviceTypes", "members", "rcategories")
    @JvmField
    val listOfStringAdapter: JsonAdapter<List<String?>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "deviceTypes")
    override fun fromJson(reader: JsonReader): Restrictions? {
        reader.beginObject()
        var deviceTypes: List<String?>? = null
        var members: List<String?>? = null
        var rcategories: List<String?>? = null
        while (reader.hasNext()) {
            // Unmatched keys are skipped, repeated keys keep their last value, and absent keys
            // stay null. An empty object therefore yields Restrictions with all three lists null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceTypes = listOfStringAdapter.fromJson(reader)
                }
                1 -> {
                    members = listOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    rcategories = listOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return Restrictions(deviceTypes, members, rcategories)
    }

    override fun toJson(writer: JsonWriter, value_: Restrictions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceTypes")
        // Each key name is written even when its list is null; whether a null value is then
        // emitted depends on the list adapter and the writer.
        listOfStringAdapter.toJson(writer, value_.deviceTypes)
        writer.name("members")
        listOfStringAdapter.toJson(writer, value_.members)
        writer.name("rcategories")
        listOfStringAdapter.toJson(writer, value_.rcategories)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Restrictions)"
    }
}

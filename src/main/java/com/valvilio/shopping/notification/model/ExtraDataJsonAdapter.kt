/*
 * Converts ExtraData to and from JSON with Moshi. fromJson walks the object once, matches each
 * name against a prebuilt options table and hands each value to a nullable field adapter. toJson
 * writes both fields in a fixed order. Keys that are absent leave their fields null.
 */
package com.valvilio.shopping.notification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtraDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraData>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is channelId and 1 is
     * messageTimestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "messageTimestamp")
    
    private val channelIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "channelId")
    
    /**
     * javaObjectType requests the boxed Long, so a JSON null can be read as a null timestamp.
     */
    private val messageTimestampAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "messageTimestamp")
    
    override fun fromJson(reader: JsonReader): ExtraData {
        var channelId: String? = null
        var messageTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> channelId = channelIdAdapter.fromJson(reader)
                
                1 -> messageTimestamp = messageTimestampAdapter.fromJson(reader)
                
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExtraData(
            channelId,
            messageTimestamp
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: ExtraData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        channelIdAdapter.toJson(writer, value_.channelId)
        writer.name("messageTimestamp")
        messageTimestampAdapter.toJson(writer, value_.messageTimestamp)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(ExtraData)"
}

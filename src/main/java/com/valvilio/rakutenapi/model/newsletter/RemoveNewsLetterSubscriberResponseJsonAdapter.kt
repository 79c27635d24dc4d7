/*
 * Converts RemoveNewsLetterSubscriberResponse to and from a JSON object with an optional integer
 * status and an optional string list under message. fromJson gathers the members into locals in
 * whatever order they arrive and builds the response after the object ends. toJson writes status,
 * then message.
 */
package com.valvilio.rakutenapi.model.newsletter

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class RemoveNewsLetterSubscriberResponseJsonAdapter(moshi: Moshi) : JsonAdapter < RemoveNewsLetterSubscriberResponse >() {
    /**
     * Indices 0 and 1 match the branches in fromJson.
     */
    private final val options: JsonReader.Options=JsonReader.Options.of(
    "status",
    "message"
    )
    
    private final val nullableIntAdapter: JsonAdapter < Int?> = moshi.adapter< Int?> (
        Int::class.javaObjectType,
        emptySet(),
        "status"
    )
    
    /**
     * Requested with a parameterized List<String> type so Moshi supplies a list adapter for string
     * elements.
     */
    private final val nullableListOfStringAdapter: JsonAdapter < List < String >?> =
            moshi.adapter< List < String >?> (
                Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "message"
    )
    
    override fun fromJson(reader: JsonReader): RemoveNewsLetterSubscriberResponse {
        // Nothing here is required: a missing or JSON-null member leaves its local null, so {}
        // gives both properties null.
        var status: Int?=null
        var message: List < String >?=null
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)) {
                0 -> status=nullableIntAdapter.fromJson(reader)
                1 -> message=nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members and everything nested under them are dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
            return RemoveNewsLetterSubscriberResponse(
                    status= status,
                    message= message
                )
            }
    
    override fun toJson(writer: JsonWriter, value_: RemoveNewsLetterSubscriberResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, even when a property is null.
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableListOfStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
    
    override fun toString(): String = ("GeneratedJsonAdapter(" + (
            "RemoveNewsLetterSubscriberResponse" +
                    ")"))
    
}

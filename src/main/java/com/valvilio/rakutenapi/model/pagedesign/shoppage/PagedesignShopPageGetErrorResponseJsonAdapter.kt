/*
 * Converts PagedesignShopPageGetErrorResponse to and from a JSON object holding an optional string
 * list under message and an optional integer status. fromJson reads the two members in any order
 * into locals and constructs the object once the closing brace is consumed. toJson emits message
 * first, then status.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

public class PagedesignShopPageGetErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter <
        PagedesignShopPageGetErrorResponse >() {
    /**
     * The order of these names fixes the indices 0 and 1 tested in fromJson.
     */
    private final val options: JsonReader.Options=JsonReader.Options.of(
            "message",
            "status"
    )
    
    private final val nullableListOfStringAdapter: JsonAdapter < List < String >?> =
            moshi.adapter< List < String >?> (
                    Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(),
                    "message"
            )
    
    private final val nullableIntAdapter: JsonAdapter < Int?> = moshi.adapter< Int?> (
            Int::class.javaObjectType,
            emptySet(),
            "status"
    )
    
    override fun fromJson(reader: JsonReader): PagedesignShopPageGetErrorResponse {
        // Both locals start null and stay null when their member is absent or JSON null, so a body
        // like {"status":404} yields a null message.
        var message: List < String >?=null
        var status: Int?=null
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)) {
                0 -> message=nullableListOfStringAdapter.fromJson(reader)
                1 -> status=nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // member, and the unrecognized content is discarded.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
            return PagedesignShopPageGetErrorResponse(
                    message= message,
                    status= status
                )
            }
    
    override fun toJson(writer: JsonWriter, value_: PagedesignShopPageGetErrorResponse?) {
        // A null object is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableListOfStringAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
    
    override fun toString(): String = ("GeneratedJsonAdapter(" + (
            "PagedesignShopPageGetErrorResponse" +
                    ")"))
    
}

/*
 * Converts ChatGetShopInfoResponse to and from JSON by hand. The name table, one Moshi adapter per
 * value type, and the two methods must agree on field order. fromJson walks the object's keys in
 * any order and skips unknown ones. toJson always writes the same six names in a fixed order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter implementation for [ChatGetShopInfoResponse].
 */
class ChatGetShopInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatGetShopInfoResponse>() {

    /**
     * selectName returns the position in this list, so "id" is 0 and "data" is 5. Reordering or
     * inserting a name means renumbering the when branches in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "timestamp",   // Long
            "success",
            "message",
            "code",
            "data"
        )

    /**
     * Shared by "id" and "message". The trailing "id" argument only labels the field when Moshi
     * reports a lookup failure.
     */
    val stringAdapter : JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    /**
     * javaObjectType picks the boxed Long rather than the primitive, so a JSON null can come back
     * as null.
     */
    val longAdapter : JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "timestamp"
        )

    val booleanAdapter : JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "success"
        )

    val integerAdapter : JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "code"
        )

    /**
     * Builds the List<ShopChatInfo> type at runtime, so Moshi composes a list adapter around
     * whichever adapter it resolves for ShopChatInfo.
     */
    val listAdapter : JsonAdapter<List<ShopChatInfo>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopChatInfo::class.java
            ),
            emptySet(),
            "data"
        )

    /**
     * Each local starts at null, so a key missing from the object leaves that property null. A
     * repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ChatGetShopInfoResponse {
        var id : String?      = null
        var timestamp : Long?       = null
        var success : Boolean?      = null
        var message : String?       = null
        var code : Int?             = null
        var data : List<ShopChatInfo>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id         = stringAdapter .fromJson(reader)   // "id"
                1 -> timestamp  = longAdapter   .fromJson(reader)   // "timestamp"
                2 -> success    = booleanAdapter.fromJson(reader)   // "success"
                3 -> message    = stringAdapter .fromJson(reader)   // "message"
                4 -> code       = integerAdapter.fromJson(reader)   // "code"
                5 -> data       = listAdapter   .fromJson(reader)   // "data"
                -1 -> {
                    // Skip unknown properties
                    reader.skipName()
                    // After a -1 the unmatched name is still pending, so skipName must consume it
                    // before skipValue discards the value, nested objects or arrays included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChatGetShopInfoResponse(
            id        = id,
            timestamp = timestamp,
            success   = success,
            message   = message,
            code      = code,
            data      = data
        )
    }

    /**
     * For a null property, the writer's serializeNulls setting decides whether that name and a
     * null are actually emitted.
     */
    override fun toJson(writer: JsonWriter, value: ChatGetShopInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // 1) id
        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        // 2) timestamp
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        // 3) success
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)

        // 4) message
        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        // 5) code
        writer.name("code")
        integerAdapter.toJson(writer, value.code)

        // 6) data
        writer.name("data")
        listAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    /**
     * Capacity 45 is the exact output length: 21 for "GeneratedJsonAdapter(", 23 for the class
     * name and 1 for ')'.
     */
    override fun toString(): String =
        StringBuilder(45).append("GeneratedJsonAdapter(").append("ChatGetShopInfoResponse").append(')').toString()
}

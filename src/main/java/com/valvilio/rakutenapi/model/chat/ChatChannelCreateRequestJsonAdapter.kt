/*
 * Converts ChatChannelCreateRequest to and from JSON with two optional string keys. One String
 * adapter serves both keys. fromJson accepts the keys in any order and in any combination, and
 * toJson always writes both.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatChannelCreateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatChannelCreateRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("shopUrl", "rakutenMemberId")

    /**
     * This adapter is shared by both properties; the "shopUrl" argument only names the property in
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "shopUrl")

    override fun fromJson(reader: JsonReader): ChatChannelCreateRequest {
        reader.beginObject()
        var shopUrl: String? = null
        var rakutenMemberId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike the category adapter, this one has no null check: a missing or null key
                // simply leaves the property null.
                0 -> shopUrl = stringAdapter.fromJson(reader)
                1 -> rakutenMemberId = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChatChannelCreateRequest(shopUrl = shopUrl, rakutenMemberId = rakutenMemberId)
    }

    /**
     * Null properties still pass through writer.name, so whether they appear as JSON nulls depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ChatChannelCreateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopUrl")
        stringAdapter.toJson(writer, value.shopUrl)
        writer.name("rakutenMemberId")
        stringAdapter.toJson(writer, value.rakutenMemberId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatChannelCreateRequest)"
    }
}

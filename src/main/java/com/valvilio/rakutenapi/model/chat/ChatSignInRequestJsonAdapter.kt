/*
 * Serializes ChatSignInRequest with the two keys "rakutenMemberId" and "chatUserDisplayName", both
 * through one string adapter. Reading accepts the keys in any order and ignores extra ones.
 * Writing always emits the member id first, then the display name.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter implementation for [ChatSignInRequest].
 */
class ChatSignInRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSignInRequest>() {

    /**
     * Index 0 is the member id and 1 is the display name; fromJson's branches depend on this
     * order.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "rakutenMemberId",
            "chatUserDisplayName"
        )

    /**
     * Handles both keys. The "rakutenMemberId" label only shows up in Moshi's lookup error
     * messages.
     */
    val stringAdapter : JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "rakutenMemberId"
        )

    /**
     * A key absent from the input leaves its property null. A duplicated key keeps the last value
     * read.
     */
    override fun fromJson(reader: JsonReader): ChatSignInRequest {
        var rakutenMemberId: String?     = null
        var chatUserDisplayName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rakutenMemberId = stringAdapter.fromJson(reader)   // "rakutenMemberId"
                1 -> chatUserDisplayName = stringAdapter.fromJson(reader)   // "chatUserDisplayName"
                -1 -> {
                    // Ignore unknown properties
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ChatSignInRequest(
            rakutenMemberId = rakutenMemberId,
            chatUserDisplayName = chatUserDisplayName
        )
    }

    /**
     * A null request throws instead of writing JSON null. Whether null properties appear in the
     * output is up to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ChatSignInRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // 1) "rakutenMemberId"
        writer.name("rakutenMemberId")
        stringAdapter.toJson(writer, value.rakutenMemberId)

        // 2) "chatUserDisplayName"
        writer.name("chatUserDisplayName")
        stringAdapter.toJson(writer, value.chatUserDisplayName)

        writer.endObject()
    }

    /**
     * 39 matches the output: 21 for "GeneratedJsonAdapter(", 17 for "ChatSignInRequest" and 1 for
     * ')'.
     */
    override fun toString(): String =
        StringBuilder(39).append("GeneratedJsonAdapter(").append("ChatSignInRequest").append(')').toString()
}

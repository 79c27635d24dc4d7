/*
 * Converts ChatChannelEncryptData to and from JSON with seven optional string keys. A single
 * String adapter handles every property. fromJson only has to map each key's options index to its
 * local variable before building the object. toJson writes the seven keys back in the same order
 * as the options table.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChatChannelEncryptDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatChannelEncryptData>() {

    /**
     * Positions here must match the branch numbers in fromJson. Adding or reordering a key means
     * renumbering the branches, so that, for example, index 3 stays bound to messageAesEncryptKey.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("documentId", "rakutenMemberId", "shopUrl", "messageAesEncryptKey", "messageAesEncryptIv", "shopperName", "shopperRank")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "documentId")

    override fun fromJson(reader: JsonReader): ChatChannelEncryptData {
        reader.beginObject()
        var documentId: String? = null
        var rakutenMemberId: String? = null
        var shopUrl: String? = null
        var messageAesEncryptKey: String? = null
        var messageAesEncryptIv: String? = null
        var shopperName: String? = null
        var shopperRank: String? = null

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a JSON
        // null for any key leaves that property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> documentId = stringAdapter.fromJson(reader)
                1 -> rakutenMemberId = stringAdapter.fromJson(reader)
                2 -> shopUrl = stringAdapter.fromJson(reader)
                3 -> messageAesEncryptKey = stringAdapter.fromJson(reader)
                4 -> messageAesEncryptIv = stringAdapter.fromJson(reader)
                5 -> shopperName = stringAdapter.fromJson(reader)
                6 -> shopperRank = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is checked, so an empty object {} yields an instance with all seven fields
        // null.
        return ChatChannelEncryptData(
            documentId = documentId,
            rakutenMemberId = rakutenMemberId,
            shopUrl = shopUrl,
            messageAesEncryptKey = messageAesEncryptKey,
            messageAesEncryptIv = messageAesEncryptIv,
            shopperName = shopperName,
            shopperRank = shopperRank
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatChannelEncryptData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("documentId")
        stringAdapter.toJson(writer, value.documentId)
        writer.name("rakutenMemberId")
        stringAdapter.toJson(writer, value.rakutenMemberId)
        writer.name("shopUrl")
        stringAdapter.toJson(writer, value.shopUrl)
        writer.name("messageAesEncryptKey")
        stringAdapter.toJson(writer, value.messageAesEncryptKey)
        writer.name("messageAesEncryptIv")
        stringAdapter.toJson(writer, value.messageAesEncryptIv)
        writer.name("shopperName")
        stringAdapter.toJson(writer, value.shopperName)
        writer.name("shopperRank")
        stringAdapter.toJson(writer, value.shopperRank)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChatChannelEncryptData)"
    }
}

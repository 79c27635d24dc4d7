/*
 * Converts ShopChatInfo to and from JSON with Moshi's streaming API. It uses three adapters
 * fetched from the given Moshi at construction: one for strings, one for booleans and one for the
 * chat-hours list. fromJson walks the object key by key, matches each name against the option
 * table and keeps values in locals until the object closes, then builds the result. toJson writes
 * all ten keys in declaration order.
 */
package com.valvilio.rakutenapi.model.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopChatInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopChatInfo>() {
    /**
     * The index of each name is the value selectName returns, so entries 0 to 9 must line up with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "shopId",
        "shopUrl",
        "shopName",
        "enableAutoReply",
        "chatHours",
        "autoReplyMessage",
        "chatResponseInfo",
        "isSupportChat",
        "isPickup",
        "isShopAlive"
    )

    /**
     * This adapter serves all five string fields; the field name passed is only that of the first.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "shopId"
    )

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "enableAutoReply"
    )

    /**
     * newParameterizedType builds the List<ChatHours> type, so Moshi supplies a list adapter that
     * decodes each element with the ChatHours adapter.
     */
    private val listOfChatHoursAdapter: JsonAdapter<List<ChatHours>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ChatHours::class.java),
        emptySet(),
        "chatHours"
    )

    /**
     * Unlisted keys are dropped, missing keys stay null, and a repeated key keeps its last value.
     * Example: {"shopId":"7","isPickup":true,"foo":[1]} yields shopId "7", isPickup true and eight
     * nulls, with foo skipped along with its array.
     */
    override fun fromJson(reader: JsonReader): ShopChatInfo {
        var shopId: String? = null
        var shopUrl: String? = null
        var shopName: String? = null
        var enableAutoReply: Boolean? = null
        var chatHours: List<ChatHours>? = null
        var autoReplyMessage: String? = null
        var chatResponseInfo: String? = null
        var isSupportChat: Boolean? = null
        var isPickup: Boolean? = null
        var isShopAlive: Boolean? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shopId = stringAdapter.fromJson(reader)
                1 -> shopUrl = stringAdapter.fromJson(reader)
                2 -> shopName = stringAdapter.fromJson(reader)
                3 -> enableAutoReply = booleanAdapter.fromJson(reader)
                4 -> chatHours = listOfChatHoursAdapter.fromJson(reader)
                5 -> autoReplyMessage = stringAdapter.fromJson(reader)
                6 -> chatResponseInfo = stringAdapter.fromJson(reader)
                7 -> isSupportChat = booleanAdapter.fromJson(reader)
                8 -> isPickup = booleanAdapter.fromJson(reader)
                9 -> isShopAlive = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, even
                    // when the value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This consumes the closing brace, so the caller's reader sits just past this object.
        reader.endObject()

        return ShopChatInfo(
            shopId = shopId,
            shopUrl = shopUrl,
            shopName = shopName,
            enableAutoReply = enableAutoReply,
            chatHours = chatHours,
            autoReplyMessage = autoReplyMessage,
            chatResponseInfo = chatResponseInfo,
            isSupportChat = isSupportChat,
            isPickup = isPickup,
            isShopAlive = isShopAlive
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ShopChatInfo?
    ) {
        // A null ShopChatInfo is refused here, so writing an absent value needs the nullSafe
        // wrapper.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null fields are written as JSON null; the writer's serializeNulls setting decides
        // whether those keys appear in the output.
        writer.beginObject()

        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)

        writer.name("shopUrl")
        stringAdapter.toJson(writer, value_.shopUrl)

        writer.name("shopName")
        stringAdapter.toJson(writer, value_.shopName)

        writer.name("enableAutoReply")
        booleanAdapter.toJson(writer, value_.enableAutoReply)

        writer.name("chatHours")
        listOfChatHoursAdapter.toJson(writer, value_.chatHours)

        writer.name("autoReplyMessage")
        stringAdapter.toJson(writer, value_.autoReplyMessage)

        writer.name("chatResponseInfo")
        stringAdapter.toJson(writer, value_.chatResponseInfo)

        writer.name("isSupportChat")
        booleanAdapter.toJson(writer, value_.isSupportChat)

        writer.name("isPickup")
        booleanAdapter.toJson(writer, value_.isPickup)

        writer.name("isShopAlive")
        booleanAdapter.toJson(writer, value_.isShopAlive)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ShopChatInfo)"
}

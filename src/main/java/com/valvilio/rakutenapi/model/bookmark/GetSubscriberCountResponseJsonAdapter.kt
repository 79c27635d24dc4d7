/*
 * Converts JSON objects to and from GetSubscriberCountResponse through Moshi's streaming API. One
 * adapter per property type is fetched from Moshi when the adapter is constructed. fromJson routes
 * each recognised key to its adapter by its index in the options table and skips unrecognised
 * keys. It then builds the response, leaving missing keys null. toJson writes the three keys in a
 * fixed order.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetSubscriberCountResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSubscriberCountResponse>() {
    /**
     * Index order is status 0, messages 1 and shopSubscriberCounts 2, and it must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("status", "messages", "shopSubscriberCounts")

    private val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "status",
        )

    private val messagesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "messages",
        )

    /**
     * Kotlin's List::class carries no element type, so List<ShopSubscriberCounts> is built
     * explicitly so that Moshi can resolve the element adapter.
     */
    private val shopSubscriberCountsAdapter: JsonAdapter<List<ShopSubscriberCounts>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShopSubscriberCounts::class.java),
            emptySet(),
            "shopSubscriberCounts",
        )

    override fun fromJson(reader: JsonReader): GetSubscriberCountResponse? {
        // Variables start null and stay so if their key is absent; a duplicated key overwrites the
        // earlier value.
        var status: Int? = null
        var messages: List<String>? = null
        var shopSubscriberCounts: List<ShopSubscriberCounts>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so skipName must come
                    // before skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = statusAdapter.fromJson(reader)
                }
                1 -> {
                    messages = messagesAdapter.fromJson(reader)
                }
                2 -> {
                    shopSubscriberCounts = shopSubscriberCountsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GetSubscriberCountResponse(
            status = status,
            messages = messages,
            shopSubscriberCounts = shopSubscriberCounts,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetSubscriberCountResponse?,
    ) {
        // A null top-level value throws instead of being written; nullSafe() is the wrapper for
        // nullable use.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Output key order is always status, messages, shopSubscriberCounts, whatever order the
        // input used.
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.name("shopSubscriberCounts")
        shopSubscriberCountsAdapter.toJson(writer, value.shopSubscriberCounts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetSubscriberCountResponse)"
}

package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ShopSubscriberCountsJsonAdapter
 *
 * Moshi adapter for the [ShopSubscriberCounts] data class.
 *
 * Deserialization (fromJson):
 *   - Reads a JSON object that has fields "shopId", "platform", and "subscriberCount".
 *   - Uses a JSON reader to skip unknown fields by checking each field name.
 *   - Delegates to the `String` adapter for extracting "shopId" and "platform".
 *   - Delegates to the `Int` adapter for extracting "subscriberCount".
 *
 * Serialization (toJson):
 *   - Writes a JSON object containing the three fields.
 */
@Suppress(
    "DEPRECATION",
    "ClassName",
    "REDUNDANT_PROJECTION",
    "RedundantVisibilityModifier",
    "LocalVariableName",
    "FunctionName",
    "MoveLambdaOutsideParentheses",
    "PackageDirectoryMismatch",
    "LongLine",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UnusedImport",
    "NestedLambdaShadowedImplicitParameter",
    "ArrayInDataClass",
)
/**
 * Field order in options fixes the indices that fromJson's when branches match: 0 is "shopId", 1
 * is "platform", 2 is "subscriberCount". Reordering the list without the branches would put values
 * into the wrong fields.
 */
public class ShopSubscriberCountsJsonAdapter(moshi: Moshi) : JsonAdapter<ShopSubscriberCounts>() {
    /**
     * Define the name tokens we expect: "shopId", "platform", and "subscriberCount".
     * The JSON reader uses these labels when parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shopId", "platform", "subscriberCount")
    /** Adapter to handle String fields: "shopId" and "platform". */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shopId")
    /** Adapter to handle Int field: "subscriberCount". */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "subscriberCount")
    /**
     * Deserializes a JSON object into a [ShopSubscriberCounts] instance.
     *
     * @param reader A JsonReader positioned at the start of an object.
     * @return A new [ShopSubscriberCounts] instance built from the parsed fields.
     */
    override fun fromJson(reader: JsonReader): ShopSubscriberCounts {
        reader.beginObject()
        var shopId: String? = null
        var platform: String? = null
        var subscriberCount: Int? = null
        // Keys may come in any order. A key missing from the object leaves its local null. If a
        // key repeats, the last occurrence wins.
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches. On -1 the name is still pending,
            // so skipName must run before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown prop: skip the name and skip the entire value.
                    reader.skipName()
                    // This skips the whole value, including nested objects or arrays, so the
                    // reader stays aligned on the next key.
                    reader.skipValue()
                }
                0 -> shopId = stringAdapter.fromJson(reader)
                1 -> platform = stringAdapter.fromJson(reader)
                2 -> subscriberCount = integerAdapter.fromJson(reader)
            }
        }
        // This must follow the loop. endObject fails if any name or value of this object is still
        // unread.
        reader.endObject()
        return ShopSubscriberCounts(shopId = shopId, platform = platform, subscriberCount = subscriberCount)
    }
    /**
     * Serializes a [ShopSubscriberCounts] instance into a JSON object.
     *
     * @param writer A JsonWriter to which we write tokens.
     * @param value_ The [ShopSubscriberCounts] object to serialize. Must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: ShopSubscriberCounts?) {
        // A null value is rejected rather than written as JSON null. Callers that need null output
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every field is written even when its value is null, so output always carries all three
        // keys.
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("subscriberCount")
        integerAdapter.toJson(writer, value_.subscriberCount)
        writer.endObject()
    }
    /**
     * Overridden toString to reflect the class name for debugging logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ShopSubscriberCounts)"
}

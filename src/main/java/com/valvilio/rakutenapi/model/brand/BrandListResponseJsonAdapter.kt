package com.valvilio.rakutenapi.model.brand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * BrandListResponseJsonAdapter
 *
 * Moshi adapter for the [BrandListResponse] data class.
 *
 * Deserialization (fromJson):
 *   - Reads a JSON object that may contain "status", "message", and "brands".
 *   - Uses a JSON reader to skip unknown fields by checking each field name.
 *   - Delegates field parsing to specific adapters:
 *       - "status" → Integer adapter
 *       - "message" → List<String> adapter
 *       - "brands" → List<[Brand]> adapter
 *   - Constructs a new [BrandListResponse] with whatever values were parsed.
 *
 * Serialization (toJson):
 *   - Writes a JSON object containing the three fields.
 *   - Delegates to the same adapters for each list or integer as needed.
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
 * The indices 0, 1 and 2 in fromJson map to "status", "message" and "brands" as listed in options.
 * Keep the list and the branches in the same order.
 */
public class BrandListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrandListResponse>() {
    /**
     * Define the name tokens we expect: "status", "message", and "brands".
     * The JSON reader uses these labels when parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "brands")
    /** Adapter to handle Int fields: "status". */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")
    /** Adapter to handle List<String> fields: "message". */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "message")
    /** Adapter to handle List<[Brand]> fields: "brands". */
    private val nullableListOfBrandAdapter: JsonAdapter<List<Brand>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Brand::class.java), emptySet(), "brand")
    /**
     * Deserializes a JSON object into a [BrandListResponse] instance.
     *
     * @param reader A JsonReader positioned at the start of an object.
     * @return A new [BrandListResponse] instance built from the parsed fields.
     */
    override fun fromJson(reader: JsonReader): BrandListResponse {
        reader.beginObject()
        var status: Int? = null
        var message: List<String>? = null
        var brand: List<Brand>? = null
        // Any key not present keeps its null. An empty JSON array gives an empty list rather than
        // null. A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            // A -1 result leaves the unmatched name unread. Skipping the name and then its value
            // keeps the reader positioned for the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown prop: skip the name and skip the entire value.
                    reader.skipName()
                    // skipValue discards an entire unknown array or object, however deeply nested.
                    reader.skipValue()
                }
                0 -> status = integerAdapter.fromJson(reader)
                1 -> message = nullableListOfStringAdapter.fromJson(reader)
                // The JSON key is "brands", but the value is stored in the property brand. Each
                // element is read through the Brand adapter obtained from moshi.
                2 -> brand = nullableListOfBrandAdapter.fromJson(reader)
            }
        }
        // endObject is reached only once every key of this object has been consumed.
        reader.endObject()
        return BrandListResponse(status = status, message = message, brand = brand)
    }
    /**
     * Serializes a [BrandListResponse] instance into a JSON object.
     *
     * @param writer A JsonWriter to which we write tokens.
     * @param value_ The [BrandListResponse] object to serialize. Must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: BrandListResponse?) {
        // Passing null throws NullPointerException. Use nullSafe() if a null response must
        // serialize as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        integerAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableListOfStringAdapter.toJson(writer, value_.message)
        // The key is written as "brands" so that the output reads back through options.
        writer.name("brands")
        nullableListOfBrandAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }
    /**
     * Overridden toString to reflect the class name for debugging logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BrandListResponse)"
}

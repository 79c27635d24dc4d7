package com.valvilio.rakutenapi.model.brand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * NameJsonAdapter
 *
 * Moshi adapter for the [Name] data class.
 *
 * Deserialization (fromJson):
 *   - Reads a JSON object that may contain "value", "en_US", and "zh_TW" fields.
 *   - Uses a JSON reader to skip unknown fields by checking each field name.
 *   - Delegates to the String adapter for extracting each nullable value.
 *
 * Serialization (toJson):
 *   - Writes a JSON object containing "value", "en_US", and "zh_TW".
 *   - Delegates field writing to the String adapter.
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
 * options lists "value", "en_US" and "zh_TW", which become indices 0, 1 and 2 in fromJson.
 * Changing the order requires changing the when branches too.
 */
public class NameJsonAdapter(moshi: Moshi) : JsonAdapter<Name>() {
    /**
     * Define the name tokens we expect: "value", "en_US", and "zh_TW".
     * The JSON reader uses these labels when parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "en_US", "zh_TW")
    /** Adapter to handle String fields: "value", "en_US", and "zh_TW". */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")
    /**
     * Deserializes a JSON object into a [Name] instance.
     *
     * @param reader A JsonReader positioned at the start of an object.
     * @return A new [Name] instance built from the parsed fields.
     */
    override fun fromJson(reader: JsonReader): Name {
        reader.beginObject()
        var value: String? = null
        var enUS: String? = null
        var zhTW: String? = null
        // Missing keys stay null. A duplicated key keeps its last value. An empty object yields a
        // Name with all three fields null.
        while (reader.hasNext()) {
            // selectName does not consume an unmatched name, so the -1 branch skips the name first
            // and then its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown prop: skip the name and skip the entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> value = nullableStringAdapter.fromJson(reader)
                1 -> enUS = nullableStringAdapter.fromJson(reader)
                2 -> zhTW = nullableStringAdapter.fromJson(reader)
            }
        }
        // The closing brace is consumed here, so the caller's reader continues after this nested
        // object.
        reader.endObject()
        return Name(value = value, enUS = enUS, zhTW = zhTW)
    }
    /**
     * Serializes a [Name] instance into a JSON object.
     *
     * @param writer A JsonWriter to which we write tokens.
     * @param value_ The [Name] object to serialize. Must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: Name?) {
        // Null input throws instead of writing JSON null. Wrap the adapter with nullSafe() where
        // null is allowed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always emitted, with null values written as null.
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("en_US")
        nullableStringAdapter.toJson(writer, value_.enUS)
        writer.name("zh_TW")
        nullableStringAdapter.toJson(writer, value_.zhTW)
        writer.endObject()
    }
    /**
     * Overridden toString to reflect the class name for debugging logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Name)"
}

package com.valvilio.rakutenapi.model.brand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * BrandJsonAdapter
 *
 * Moshi adapter for the [Brand] data class.
 *
 * Deserialization (fromJson):
 *   - Reads a JSON object that may contain "brandId" and "name".
 *   - Uses a JSON reader to skip unknown fields by checking each field name.
 *   - Delegates to the `Integer` adapter for extracting "brandId".
 *   - Delegates to the [Name] adapter to map "name" into a [Name] object (which itself contains `value`, `en_US`, `zh_TW`).
 *
 * Serialization (toJson):
 *   - Writes a JSON object containing "brandId" and "name".
 *   - Delegates field writing to the `Integer` adapter for `brandId` and the [Name] adapter for `name`.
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
 * Index 0 of options is "brandId" and index 1 is "name". The when branches in fromJson depend on
 * this order.
 */
public class BrandJsonAdapter(moshi: Moshi) : JsonAdapter<Brand>() {
    /**
     * Define the name tokens we expect: "brandId" and "name".
     * The JSON reader uses these labels when parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brandId", "name")
    /** Adapter to handle Int fields: "brandId". */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "brandId")
    /** Adapter to handle "name" which deserializes into [Name] with `value`, `en_US`, `zh_TW`. */
    private val nullableNameAdapter: JsonAdapter<Name?> = moshi.adapter(Name::class.java, emptySet(), "name")
    /**
     * Deserializes a JSON object into a [Brand] instance.
     *
     * @param reader A JsonReader positioned at the start of an object.
     * @return A new [Brand] instance built from the parsed fields.
     */
    override fun fromJson(reader: JsonReader): Brand {
        reader.beginObject()
        var brandId: Int? = null
        var name: Name? = null
        // Absent keys leave brandId or name null. A repeated key keeps the last value read.
        while (reader.hasNext()) {
            // On -1 the unknown name has not been consumed yet. skipName has to come first so that
            // skipValue drops that key's value, not the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown prop: skip the name and skip the entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> brandId = integerAdapter.fromJson(reader)
                // The whole "name" object is handed to the Name adapter, which consumes it up to
                // its own closing brace.
                1 -> name = nullableNameAdapter.fromJson(reader)
            }
        }
        // endObject runs only after hasNext reports no more keys in this object.
        reader.endObject()
        return Brand(brandId = brandId, name = name)
    }
    /**
     * Serializes a [Brand] instance into a JSON object.
     *
     * @param writer A JsonWriter to which we write tokens.
     * @param value_ The [Brand] object to serialize. Must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: Brand?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, even when their values are null.
        writer.name("brandId")
        integerAdapter.toJson(writer, value_.brandId)
        writer.name("name")
        nullableNameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
    /**
     * Overridden toString to reflect the class name for debugging logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Brand)"
}

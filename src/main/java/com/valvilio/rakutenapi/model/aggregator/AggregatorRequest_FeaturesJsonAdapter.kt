/*
 * Reads and writes Features as a JSON object with one "request" key, passing the value to the
 * Moshi adapter for Request. It follows the same rules as the outer adapter: unknown keys are
 * skipped, a null or absent "request" throws, and a null Features is refused on write.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.Features
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.Request
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "CONSTRUCTOR_PROPERTY_WITH_NO_BACKING_FIELD_WARNING",
  "DEPRECATION",
  "DEPRECATION_ERROR",
  "KotlinRedundantDiagnosticSuppress",
  "LocalVariableName",
  "MemberVisibilityCanBePrivate",
  "RedundantVisibilityModifier",
  "unused",
)
internal class AggregatorRequest_FeaturesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Features>() {
  /**
   * Index 0 is "request"; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request")

  private val requestAdapter: JsonAdapter<Request> = moshi.adapter<Request>(Request::class.java,
      emptySet(), "request")

  override fun fromJson(reader: JsonReader): Features {
    var request: Request? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Throws on a JSON null; on a repeated key the later value replaces the earlier one.
        0 -> {
          // request
          request = requestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("request",
              "request", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No default exists, so an absent key ends in missingProperty.
    return Features(
      request = request ?: throw Util.missingProperty("request", "request", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: Features?) {
    // Nulls must go through a nullSafe wrapper instead.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("request")
    requestAdapter.toJson(writer, value_.request)
    writer.endObject()
  }

  /**
   * Capacity 48 equals the result's length: 21 + 26 for "AggregatorRequest.Features" + 1.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AggregatorRequest.Features").append(')') }
}

/*
 * Reads and writes PartialResponse objects field by field, matching names through a fixed Options
 * table and delegating each value to an adapter resolved from the given Moshi. endpoint,
 * httpStatus and responseTime are required and subresponses is optional. Any other name, including
 * a "response" payload, is skipped. This lets ResponseAdapter read just the status fields of an
 * item before it decides how to parse the payload.
 */
package com.valvilio.rakutenapi.io.adapter

import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PartialResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PartialResponse>() {
    /**
     * selectName returns the index into this list: 0 endpoint, 1 httpStatus, 2 responseTime, 3
     * subresponses, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("endpoint", "httpStatus", "responseTime", "subresponses")

    /**
     * Resolved from the Moshi registry, so an EndpointAdapter registered there maps the string
     * through Endpoint.fromValue.
     */
    private val endpointAdapter: JsonAdapter<Endpoint> = moshi.adapter(Endpoint::class.java,
        emptySet(), "endpoint")

    /**
     * One primitive Int adapter is shared by both httpStatus and responseTime.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "httpStatus")

    /**
     * Elements decode through whatever adapter the Moshi registry holds for
     * AggregatorResponse.Response, which is ResponseAdapter where it is registered.
     */
    private val nullableListOfResponseAdapter: JsonAdapter<List<AggregatorResponse.Response>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                AggregatorResponse.Response::class.java), emptySet(), "subresponses")

    /**
     * Each local stays null until its name is seen; a repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PartialResponse {
        var endpoint: Endpoint? = null
        var httpStatus: Int? = null
        var responseTime: Int? = null
        var subresponses: List<AggregatorResponse.Response>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A matched name is consumed by selectName, but on -1 the name is left unread, which
            // is why that branch calls skipName before skipValue.
            when (reader.selectName(options)) {
                0 ->
                    endpoint = endpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint", "endpoint", reader)
                1 ->
                    httpStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("httpStatus", "httpStatus", reader)
                2 ->
                    responseTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseTime", "responseTime", reader)
                // An absent or JSON-null subresponses leaves the field null, which is accepted.
                3 ->
                    subresponses = nullableListOfResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is read; for example,
        // {"endpoint":"X","httpStatus":200} throws missingProperty for responseTime, a
        // JsonDataException that ResponseAdapter catches.
        reader.endObject()
        return PartialResponse(
            endpoint = endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader), httpStatus =
            httpStatus ?: throw Util.missingProperty("httpStatus", "httpStatus", reader),
            responseTime = responseTime ?: throw Util.missingProperty("responseTime",
                "responseTime", reader), subresponses = subresponses)
    }

    /**
     * Null is rejected here; nullable callers must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PartialResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are always written in this fixed order, and subresponses is handed to its
        // adapter even when it is null.
        writer.beginObject()
        writer.name("endpoint")
        endpointAdapter.toJson(writer, value_.endpoint)
        writer.name("httpStatus")
        intAdapter.toJson(writer, value_.httpStatus)
        writer.name("responseTime")
        intAdapter.toJson(writer, value_.responseTime)
        writer.name("subresponses")
        nullableListOfResponseAdapter.toJson(writer, value_.subresponses)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PartialResponse)"
}

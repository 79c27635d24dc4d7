/*
 * Decodes each aggregator response item in two passes. A copy of the reader is first parsed into a
 * PartialResponse to learn the endpoint. The real reader then walks the object and decodes its
 * "response" field with a per-endpoint Moshi adapter, trying the endpoint's responseClass and then
 * its errorResponseClass. Items that are not a valid partial response, or whose payload fits
 * neither class, decode to null. Each per-endpoint registry includes ResponseAdapter itself, so
 * nested responses go through the same path. Writing a Response is unsupported.
 */
package com.valvilio.rakutenapi.io.adapter

import android.util.Log
import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.io.adapter.PartialResponse.Companion.toResponse
import com.valvilio.rakutenapi.io.aggregator.AddOnDateJsonAdapter
import com.valvilio.rakutenapi.model.aggregator.AggregatorResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.valvilio.rakutenapi.model.UpstreamResponse

/**
 * A Moshi method adapter; Moshi supplies the JsonAdapter<PartialResponse> parameter of fromJson
 * from its own registry.
 */
class ResponseAdapter {

    /**
     * Reads the partial response fields, then parses "response" with the
     * adapters of its endpoint.
     */
    @FromJson
    fun fromJson(reader: JsonReader, adapter: JsonAdapter<PartialResponse>): AggregatorResponse.Response? {
        // peekJson gives a separate reader over the same value, so the partial parse leaves reader
        // before the object for the beginObject below.
        val peeked = reader.peekJson()
        val partialResponse = try {
            // Only JsonDataException is caught, such as a missing required field; any other
            // exception propagates to the caller.
            adapter.fromJson(peeked)
        } catch (error: JsonDataException) {
            error.printStackTrace()
            null
        }
        if (partialResponse == null) {
            // Not a partial response, skip the whole value.
            reader.skipValue()
            return null
        } else {
            reader.beginObject()
            var upstreamResponse: UpstreamResponse? = null
            // Every value is skipped once on the real reader. If several top-level "response"
            // names appear, the last one parsed overwrites upstreamResponse.
            while (reader.hasNext()) {
                if (reader.nextName() == "response") {
                    // Parts of the current path, split at each "."
                    val pathSplit = reader.path.split(".")
                    // For path "$.responses[0].response" the only "response" segment is at index 2
                    // for both lookups, so it is read; "$.response.x.response" gives 1 and 3, so
                    // it is skipped. A segment such as "responses[0]" does not count.
                    if (pathSplit.indexOf("response") ==
                        pathSplit.lastIndexOf("response")) {
                        // Only read a "response" that is not nested in another one
                        val peekJson = reader.peekJson()
                        // Try the adapter with AddOnDateJsonAdapter first,
                        // then the error response one.
                        upstreamResponse = try {
                            // The date-aware adapter is tried first; a JsonDataException falls
                            // back to createErrorResponseAdapter below.
                            createDateAwareAdapter(partialResponse.endpoint)
                                .fromJson(peekJson) as UpstreamResponse?
                        } catch (error: JsonDataException) {
                            // A failure on responseClass is dropped silently so the error class
                            // gets its turn.
                            null
                        }
                        // Also true when the first adapter decoded a JSON null.
                        if (upstreamResponse == null) {
                            // A fresh peekJson is needed because the first copy was advanced by
                            // the failed attempt, while the real reader still sits at the start of
                            // the value.
                            upstreamResponse = try {
                                // Uses errorResponseClass, while the first attempt uses responseClass.
                                createErrorResponseAdapter(partialResponse.endpoint)
                                    .fromJson(reader.peekJson()) as UpstreamResponse?
                            } catch (error: JsonDataException) {
                                error.printStackTrace()
                                null
                            }
                        }
                    }
                    // Skip reading
                    reader.skipValue()
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            // Also reached when the object has no "response" name, or only nested ones.
            if (upstreamResponse == null) {
                Log.w("ResponseAdapter", "upstreamResponse is null for " +
                    "endpoint=${partialResponse.endpoint}, " +
                    "httpStatus=${partialResponse.httpStatus}")
                return null
            } else {
                return partialResponse.toResponse(upstreamResponse)
            }
        }
    }

    companion object {
        /**
         * Each call builds a new Moshi that includes ResponseAdapter, so Response values nested in
         * the payload also pass through fromJson.
         */
        fun createErrorResponseAdapter(endpoint: Endpoint): JsonAdapter<*> {
            val moshi = Moshi.Builder().add(EndpointAdapter()).add(ResponseAdapter()).add(QueryParamsAdapter())
                .add(CampaignTypeJsonAdapter()).build()
            return when (endpoint) {
                // UnsupportedOperationException is not a JsonDataException, so it is not caught by
                // the try blocks in fromJson and propagates out of the decode.
                Endpoint.UNKNOWN ->
                    throw UnsupportedOperationException("No JsonAdapter for UNKNOWN")
                else -> moshi.adapter(endpoint.errorResponseClass.java)
            }
        }

        /**
         * Same registry as createErrorResponseAdapter, plus AddOnDateJsonAdapter for one endpoint.
         */
        fun createDateAwareAdapter(endpoint: Endpoint): JsonAdapter<*> {
            // The builder is left unbuilt so that one endpoint can add AddOnDateJsonAdapter before
            // build.
            val moshi = Moshi.Builder().add(EndpointAdapter()).add(ResponseAdapter()).add(QueryParamsAdapter())
                .add(CampaignTypeJsonAdapter())

            return when (endpoint) {
                Endpoint.UNKNOWN ->
                    throw UnsupportedOperationException("No JsonAdapter for UNKNOWN")
                else ->
                    // Only BRIDGE_SHOP_ADDON_ITEM_GET gets AddOnDateJsonAdapter
                    if (endpoint == Endpoint.BRIDGE_SHOP_ADDON_ITEM_GET) {
                        moshi.add(AddOnDateJsonAdapter()).build()
                            .adapter(endpoint.responseClass.java)
                    } else {
                        moshi.build().adapter(endpoint.responseClass.java)
                    }
            }
        }
    }

    /**
     * Any attempt to serialize a Response through a Moshi with this adapter registered fails with
     * UnsupportedOperationException.
     */
    @ToJson
    fun toJson(writer: JsonWriter, value: AggregatorResponse.Response) {
        //This writer should never be used in any way
        throw UnsupportedOperationException("Could not convert Response to json")
    }
}

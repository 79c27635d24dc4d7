package com.valvilio.rakutenapi.io.adapter

import com.valvilio.rakutenapi.Endpoint
import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.QueryParams
import com.valvilio.rakutenapi.model.aggregator.EmptyRequests
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.reflect.Type
import kotlin.reflect.full.cast

class QueryParamsAdapter {

    /**
     * Always returns null; the value must be a JSON null or nextNull throws.
     */
    @FromJson
    fun fromJson(reader: JsonReader): QueryParams? {
        // Query params are not read back, consume the null value and return null
        reader.nextNull<QueryParams>()
        return null
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: QueryParams) {
        // EMPTY is written as {} without looking up an endpoint.
        if (value == EmptyRequests.EMPTY) {
            writer.beginObject()
            writer.endObject()
            return
        }

        // The first endpoint whose paramsClass matches the value wins, so enum order decides
        // between overlapping classes.
        for (endPoint in Endpoint.values()) {
            val typeClass = endPoint.paramsClass
            // The base QueryParams class is excluded, since every payload would match it.
            if (typeClass != QueryParams::class && typeClass.isInstance(value)) {
                // A fresh Moshi is built on each call, including this adapter, so nested payloads
                // are handled recursively.
                val moshi = Moshi.Builder().add(EndpointAdapter()).add(ResponseAdapter()).add(QueryParamsAdapter())
                    .add(CampaignTypeJsonAdapter()).build()
                moshi.adapter<QueryParams>(typeClass.java as Type).toJson(writer, typeClass.cast(value))
                return
            }
        }

        // Reached when no endpoint declares a paramsClass matching the value.
        throw IllegalStateException("EndPoint miss queryParams")
    }
}

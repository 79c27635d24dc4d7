/*
 * Converts SubRequest to and from a JSON object with five required keys: includeOriginalResponse,
 * method, queryParams, url and body. Each value is read by a Boolean, String or QueryParams
 * adapter taken from Moshi, and a null or absent key throws. The collected values go through the
 * primary SubRequest constructor, so its init block checks the GET queryParams or POST body
 * against the endpoint found from the url. toJson writes the same five keys in declaration order,
 * with urlString under "url".
 */
package com.valvilio.rakutenapi.model.aggregator

import com.valvilio.rakutenapi.model.aggregator.AggregatorRequest.QueryParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SubRequest>() {

    /**
     * The order matters: selectName returns a key's position in this list, and the when branches 0
     * to 4 in fromJson follow it.
     */
    private val options = JsonReader.Options.of(
        "includeOriginalResponse", "method", "queryParams", "url", "body"
    )
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "includeOriginalResponse")
    /**
     * Shared by method and url, since both are plain strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "method")
    /**
     * This one QueryParams adapter handles both queryParams and body.
     */
    private val queryParamsAdapter = moshi.adapter<QueryParams>(QueryParams::class.java, emptySet(), "queryParams")

    override fun fromJson(reader: JsonReader): SubRequest {
        var includeOriginalResponse: Boolean? = null
        var method: String? = null
        var queryParams: QueryParams? = null
        var urlString: String? = null
        var body: QueryParams? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields only 0 to 4 or -1, so the when needs no else branch; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    includeOriginalResponse = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("includeOriginalResponse", "includeOriginalResponse", reader)
                }
                1 -> {
                    method = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("method", "method", reader)
                }
                2 -> {
                    queryParams = queryParamsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("queryParams", "queryParams", reader)
                }
                3 -> {
                    // The JSON key is "url", but the error names the Kotlin property urlString
                    // alongside it.
                    urlString = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("urlString", "url", reader)
                }
                4 -> {
                    body = queryParamsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required values are checked in field order after the object closes, so the first
        // missing one, starting with includeOriginalResponse, is the one reported.
        val includeOriginalResponseValue = includeOriginalResponse
            ?: throw Util.missingProperty("includeOriginalResponse", "includeOriginalResponse", reader)
        val methodValue = method
            ?: throw Util.missingProperty("method", "method", reader)
        val queryParamsValue = queryParams
            ?: throw Util.missingProperty("queryParams", "queryParams", reader)
        val urlStringValue = urlString
            ?: throw Util.missingProperty("urlString", "url", reader)
        val bodyValue = body
            ?: throw Util.missingProperty("body", "body", reader)
        // This can still throw IllegalArgumentException from SubRequest's init, for example with
        // method "GET" and queryParams that are not an instance of the endpoint's paramsClass.
        return SubRequest(includeOriginalResponseValue, methodValue, queryParamsValue, urlStringValue, bodyValue)
    }

    override fun toJson(writer: JsonWriter, value: SubRequest?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("includeOriginalResponse")
        booleanAdapter.toJson(writer, value.includeOriginalResponse)
        writer.name("method")
        stringAdapter.toJson(writer, value.method)
        writer.name("queryParams")
        queryParamsAdapter.toJson(writer, value.queryParams)
        writer.name("url")
        stringAdapter.toJson(writer, value.urlString)
        writer.name("body")
        queryParamsAdapter.toJson(writer, value.body)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"SubRequest"})"
}

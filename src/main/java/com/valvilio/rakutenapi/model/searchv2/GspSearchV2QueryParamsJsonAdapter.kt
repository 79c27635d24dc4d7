/*
 * Converts GspSearchV2QueryParams to and from a JSON object keyed by its twelve property names,
 * handing each value to a Moshi adapter chosen by its type. fromJson collects values into locals,
 * requires authkey and sid to be present and non-null, and tracks in a bit mask whether
 * relatedkeywords and rawquery appeared. If both appeared it calls the primary constructor;
 * otherwise it calls Kotlin's synthetic defaults constructor through a cached reflective handle,
 * so the missing ones take their declared defaults. toJson writes all twelve names in declaration
 * order.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GspSearchV2QueryParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GspSearchV2QueryParams>() {
    /**
     * Name order must match the indices in fromJson's when branches. selectName returns the
     * position of a matched key (authkey is 4, rawquery 11), or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("queryversion", "hits", "offset", "timeframe", "authkey",
            "query", "sortby", "filter", "sid", "facet", "relatedkeywords", "rawquery")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "queryversion")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null reads as a null hits or
     * offset instead of failing as a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "hits")

    /**
     * Same String type as nullableStringAdapter. Non-nullness of authkey and sid is enforced by
     * the elvis throws in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "authkey")

    /**
     * Shared by filter and facet, and built as a parameterized List<String> type so each element
     * is read as a string.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(
        List::class.java,
        String::class.java
    ), emptySet(), "filter")

    @Volatile
    private var constructorRef: Constructor<GspSearchV2QueryParams>? = null

    override fun fromJson(reader: JsonReader): GspSearchV2QueryParams {
        reader.beginObject()
        var queryversion: String? = null
        var hits: Int? = null
        var offset: Int? = null
        var timeframe: String? = null
        var authkey: String? = null
        var query: String? = null
        var sortby: String? = null
        var filter: List<String>? = null
        var sid: String? = null
        var facet: List<String>? = null
        var relatedkeywords: String? = null
        var rawquery: String? = null
        // All 32 bits start set. A set bit at a parameter's position tells the synthetic
        // constructor to use that parameter's default, so reading relatedkeywords (position 10,
        // bit 0x400) or rawquery (position 11, bit 0x800) clears its bit.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this@GspSearchV2QueryParamsJsonAdapter.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    queryversion = this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    hits = this@GspSearchV2QueryParamsJsonAdapter.nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    offset = this@GspSearchV2QueryParamsJsonAdapter.nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    timeframe = this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    // An explicit JSON null for authkey fails here at once. A key that never
                    // appears is caught later by missingProperty, when the object is built.
                    authkey = this@GspSearchV2QueryParamsJsonAdapter.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authkey", "authkey", reader)
                }
                5 -> {
                    query = this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    sortby = this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    filter = this@GspSearchV2QueryParamsJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
                }
                8 -> {
                    // Same rule as authkey: an explicit null fails while reading, and an absent
                    // key fails at construction.
                    sid = this@GspSearchV2QueryParamsJsonAdapter.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sid", "sid", reader)
                }
                9 -> {
                    facet = this@GspSearchV2QueryParamsJsonAdapter.nullableListOfStringAdapter.fromJson(reader)
                }
                10 -> {
                    relatedkeywords = this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through instead of being replaced by the default.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    rawquery = this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // This is -1 with bits 10 and 11 cleared, meaning both defaulted keys were read. For
        // example, JSON with relatedkeywords but no rawquery leaves mask 0xfffffbff, which takes
        // the reflective branch with bit 11 still set, so rawquery gets its default.
        if (mask == 0xfffff3ff.toInt()) {
            return GspSearchV2QueryParams(
                queryversion = queryversion,
                hits = hits,
                offset = offset,
                timeframe = timeframe,
                authkey = authkey ?: throw Util.missingProperty("authkey", "authkey", reader),
                query = query,
                sortby = sortby,
                filter = filter,
                sid = sid ?: throw Util.missingProperty("sid", "sid", reader),
                facet = facet,
                relatedkeywords = relatedkeywords,
                rawquery = rawquery
            )
        } else {
            // The synthetic constructor takes the twelve properties in declaration order, then the
            // Int mask, then a DefaultConstructorMarker. hits and offset use the boxed Integer
            // type to match their nullable declarations.
            val localConstructor: Constructor<GspSearchV2QueryParams> = this@GspSearchV2QueryParamsJsonAdapter.constructorRef
                    ?: GspSearchV2QueryParams::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java, List::class.java, String::class.java,
                    List::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@GspSearchV2QueryParamsJsonAdapter.constructorRef = it
                    }
            // The trailing null fills the marker slot. authkey and sid are checked for absence
            // here as well, because the mask tracks only the two defaulted keys.
            return localConstructor.newInstance(
                queryversion,
                hits,
                offset,
                timeframe,
                authkey ?: throw Util.missingProperty("authkey", "authkey", reader),
                query,
                sortby,
                filter,
                sid ?: throw Util.missingProperty("sid", "sid", reader),
                facet,
                relatedkeywords,
                rawquery,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GspSearchV2QueryParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is handed to the writer, including null values. Whether a null property is
        // actually emitted depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("queryversion")
        this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.toJson(writer,
                value_.queryversion)
        writer.name("hits")
        this@GspSearchV2QueryParamsJsonAdapter.nullableIntAdapter.toJson(writer, value_.hits)
        writer.name("offset")
        this@GspSearchV2QueryParamsJsonAdapter.nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("timeframe")
        this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.toJson(writer,
                value_.timeframe)
        writer.name("authkey")
        this@GspSearchV2QueryParamsJsonAdapter.stringAdapter.toJson(writer, value_.authkey)
        writer.name("query")
        this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.toJson(writer, value_.query)
        writer.name("sortby")
        this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.toJson(writer, value_.sortby)
        writer.name("filter")
        this@GspSearchV2QueryParamsJsonAdapter.nullableListOfStringAdapter.toJson(writer,
                value_.filter)
        writer.name("sid")
        this@GspSearchV2QueryParamsJsonAdapter.stringAdapter.toJson(writer, value_.sid)
        writer.name("facet")
        this@GspSearchV2QueryParamsJsonAdapter.nullableListOfStringAdapter.toJson(writer,
                value_.facet)
        writer.name("relatedkeywords")
        this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.toJson(writer,
                value_.relatedkeywords)
        writer.name("rawquery")
        this@GspSearchV2QueryParamsJsonAdapter.nullableStringAdapter.toJson(writer,
                value_.rawquery)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length: 21 characters for the prefix, 22 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GspSearchV2QueryParams").append(')')
        }
}

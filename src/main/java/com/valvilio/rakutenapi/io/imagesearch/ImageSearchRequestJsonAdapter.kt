/*
 * Converts ImageSearchRequest to and from JSON with Moshi. fromJson reads keys in any order,
 * matches them through the options table into local nullable slots and rejects explicit nulls as
 * they arrive. It builds the request only after the object is closed, and fails if any field never
 * appeared. toJson writes the five fields in a fixed order. Strings and the int are handled by
 * adapters that are looked up from the Moshi instance once, at construction.
 */
package com.valvilio.rakutenapi.io.imagesearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.io.IOException

class ImageSearchRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ImageSearchRequest>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * apiKey through 4 for num, and -1 for any other key.
     */
    val options: Options = Options.of("apiKey", "serviceId", "tenant", "image", "num")
    /**
     * All four string fields share this one String adapter; the apiKey argument only labels it for
     * error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")
    /**
     * Looks up the adapter for the primitive int class; the unwrap is needed because
     * javaPrimitiveType is nullable in Kotlin.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "num")
    override fun toString(): String = "GeneratedJsonAdapter(ImageSearchRequest)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ImageSearchRequest {
        // Each slot stays null until its key is read, so a null left at the end means that key
        // never appeared.
        var apiKey: String? = null
        var serviceId: String? = null
        var tenant: String? = null
        var image: String? = null
        var num: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"num":3,"extra":1}, "num" selects branch 4, and "extra" gives -1 and is
            // skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    apiKey = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here with unexpectedNull,
                    // not later as a missing property.
                    if (apiKey == null) {
                        throw Util.unexpectedNull(
                            "apiKey",
                            "apiKey",
                            reader
                        )
                    }
                }
                1 -> {
                    serviceId = stringAdapter.fromJson(reader)
                    if (serviceId == null) {
                        throw Util.unexpectedNull(
                            "serviceId",
                            "serviceId",
                            reader
                        )
                    }
                }
                2 -> {
                    tenant = stringAdapter.fromJson(reader)
                    if (tenant == null) {
                        throw Util.unexpectedNull(
                            "tenant",
                            "tenant",
                            reader
                        )
                    }
                }
                3 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull(
                            "image",
                            "image",
                            reader
                        )
                    }
                }
                4 -> {
                    num = intAdapter.fromJson(reader)
                    if (num == null) {
                        throw Util.unexpectedNull(
                            "num",
                            "num",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the request is built, so the reader sits past the object
        // when this returns.
        reader.endObject()
        // Each elvis throws missingProperty for the first absent field in declaration order; for
        // {"apiKey":"k"} it reports serviceId.
        return ImageSearchRequest(
            apiKey = apiKey ?: throw Util.missingProperty(
                "apiKey",
                "apiKey",
                reader
            ),
            serviceId = serviceId ?: throw Util.missingProperty(
                "serviceId",
                "serviceId",
                reader
            ),
            tenant = tenant ?: throw Util.missingProperty(
                "tenant",
                "tenant",
                reader
            ),
            image = image ?: throw Util.missingProperty(
                "image",
                "image",
                reader
            ),
            num = num ?: throw Util.missingProperty(
                "num",
                "num",
                reader
            )
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ImageSearchRequest?) {
        // JsonAdapter's toJson accepts a nullable value, but this adapter throws on null instead
        // of writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same names that options reads, so the output parses back
        // through fromJson.
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)
        writer.name("tenant")
        stringAdapter.toJson(writer, value_.tenant)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.endObject()
    }
}

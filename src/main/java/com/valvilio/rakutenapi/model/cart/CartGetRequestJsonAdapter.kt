/*
 * Converts CartGetRequest to and from a one-key JSON object using a single String adapter. Reading
 * never fails on a missing key: {} gives a request with a null shopperId, and unknown keys are
 * skipped.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartGetRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartGetRequest>() {

    @JvmField
    val options: JsonReader.Options
    @JvmField
    val adapterLookup: JsonAdapter<String?>

    init {
        val fieldOptions = JsonReader.Options.of("shopperId")
        this.options = fieldOptions
        val shopperIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shopperId")
        this.adapterLookup = shopperIdAdapter
    }

    override fun fromJson(reader: JsonReader): CartGetRequest? {
        var shopperId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val option = reader.selectName(this.options)
            if (option == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // Only index 0 exists, so any matched name is shopperId.
            if (option == 0) {
                shopperId = this.adapterLookup.fromJson(reader)
            }
        }
        reader.endObject()
        return CartGetRequest(shopperId)
    }

    /**
     * A null value is rejected rather than written; callers that need null support wrap this
     * adapter in nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CartGetRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always named, but the writer's serializeNulls setting decides whether a null
        // shopperId keeps it in the output.
        writer.name("shopperId")
        val shopperId = value.shopperId
        this.adapterLookup.toJson(writer, shopperId)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(CartGetRequest)")
    }
}

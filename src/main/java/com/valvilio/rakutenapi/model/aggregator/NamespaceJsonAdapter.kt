/*
 * Converts Namespace to and from a JSON object with optional "merchantId" and "shopId" string
 * keys, reading both through one String adapter from Moshi. Missing keys and JSON nulls leave the
 * field null, and unknown keys are skipped. toJson writes both names in a fixed order.
 */
package com.valvilio.rakutenapi.model.aggregator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NamespaceJsonAdapter(moshi: Moshi) : JsonAdapter<Namespace>() {

    private val options = JsonReader.Options.of("merchantId", "shopId")
    /**
     * Fetched under the merchantId property name but also used for shopId.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "merchantId")

    override fun fromJson(reader: JsonReader): Namespace {
        var merchantId: String? = null
        var shopId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != 0) {
                if (index != 1) { 
                    if (index != -1) continue else {
                        reader.skipName()
                        reader.skipValue()
                        continue 
                    }
                }
                // Index 1 is "shopId"; there is no null check, so an explicit null simply stays
                // null.
                shopId = stringAdapter.fromJson(reader)
                continue
            }
            merchantId = stringAdapter.fromJson(reader)
        }
        reader.endObject()
        // For {"shopId":"s1"}, merchantId stays null and the result is Namespace(null, "s1").
        return Namespace(merchantId, shopId)
    }

    override fun toJson(writer: JsonWriter, value: Namespace?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("merchantId")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(${"Namespace"})"
}

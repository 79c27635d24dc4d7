/*
 * Parses and writes MerchantMerchantGetResponse, where "merchant" may be null or missing but
 * "status" is required. fromJson reads the object once and skips unknown keys. A bad status fails
 * at one of two points: a JSON null fails as soon as it is read, while an absent key fails only
 * after the whole object has been consumed. toJson writes both keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.merchantget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.valvilio.rakutenapi.model.common.Merchant

/**
 * JSON adapter for [MerchantMerchantGetResponse].
 *
 * @param moshi used to look up the field adapters
 */
class MerchantMerchantGetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantMerchantGetResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("merchant", "status")
    override fun fromJson(reader: JsonReader): MerchantMerchantGetResponse {
        var merchant: Merchant? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> merchant = merchantAdapter.fromJson(reader)
                // For example, {"status":null} throws unexpectedNull here, before any later keys
                // are read.
                1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"merchant":{}} leaves status null after the loop, so missingProperty is
        // thrown and no response is built.
        return MerchantMerchantGetResponse(merchant, status ?: throw Util.missingProperty("status", "status", reader))
    }

    override fun toJson(writer: JsonWriter, value_: MerchantMerchantGetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchant")
        merchantAdapter.toJson(writer, value_.merchant)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    val merchantAdapter: JsonAdapter<Merchant?> = moshi.adapter(Merchant::class.java, emptySet(), "merchant")
    /**
     * Typed as Int? so that a null it returns becomes the unexpectedNull error in fromJson.
     */
    val statusAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(MerchantMerchantGetResponse)"
}

/*
 * Converts MerchantMerchantGetQueryParams to and from a one-key JSON object, using a String
 * adapter looked up from Moshi for the "merchantId" value. Reading ignores every other key, so an
 * object without "merchantId" gives params with a null id. Writing emits only that key and throws
 * on a null params object.
 */
package com.valvilio.rakutenapi.model.merchantget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [MerchantMerchantGetQueryParams].
 *
 * @param moshi used to look up the field adapter
 */
class MerchantMerchantGetQueryParamsJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantMerchantGetQueryParams>() {

    val options: JsonReader.Options =
            JsonReader.Options.of("merchantId")

    override fun fromJson(reader: JsonReader): MerchantMerchantGetQueryParams {
        var merchantId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "merchantId", the only option. Any other name yields -1, and both its
            // name and its value are skipped so the reader stays lined up on the next pair.
            when (reader.selectName(options)) {
                0 -> merchantId = merchantIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MerchantMerchantGetQueryParams(merchantId)
    }

    override fun toJson(writer: JsonWriter, value_: MerchantMerchantGetQueryParams?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("merchantId")
        merchantIdAdapter.toJson(writer, value_.merchantId)
        writer.endObject()
    }

    val merchantIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "merchantId")

    override fun toString(): String = "GeneratedJsonAdapter(MerchantMerchantGetQueryParams)"
}

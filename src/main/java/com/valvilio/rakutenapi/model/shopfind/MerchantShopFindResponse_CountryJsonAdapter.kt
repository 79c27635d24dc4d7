/*
 * Maps MerchantShopFindResponse.Country to and from a JSON object with a string code and a nested
 * name. The name object is not parsed here but handed to the adapter Moshi supplies for
 * MerchantShopFindResponse.Name, so that type defines its shape. Missing keys leave code or name
 * null, and unknown keys are skipped. toJson writes code before name.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_CountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.Country>() {
    private val options = JsonReader.Options.of("code", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * This adapter is resolved in a property initializer, so if Moshi cannot build an adapter for
     * Name the error surfaces when this adapter is constructed, not on the first read.
     */
    private val nameAdapter: JsonAdapter<MerchantShopFindResponse.Name> = moshi.adapter(MerchantShopFindResponse.Name::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.Country {
        reader.beginObject()

        var code: String? = null
        var name: MerchantShopFindResponse.Name? = null

        while(reader.hasNext())
        {
            when(reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader)
                // nameAdapter consumes the whole nested object, leaving the reader at Country's
                // next key.
                1 -> name  = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MerchantShopFindResponse.Country(
            code,
            name
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.Country?) {
        // A null country throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindResponse.Country)"
}

/*
 * Maps MerchantShopFindResponse.ContactFax to and from a JSON object of five string fields. It
 * works like the email and phone contact adapters. fromJson fills one local per field as its key
 * appears, regardless of order, skips unknown keys, and builds ContactFax only after the object
 * ends. Fields whose keys never appear stay null. toJson emits all five names in options order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_ContactFaxJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.ContactFax>() {
    /**
     * description sits last here, at index 4, unlike in the phone contact list; the when branches
     * follow this list, not the class.
     */
    private val options = JsonReader.Options.of(
        "countryCode", "faxNumber", "name", "shopContactId", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.ContactFax {
        reader.beginObject()

        var countryCode: String? = null
        var faxNumber: String? = null
        var name: String? = null
        var shopContactId: String? = null
        var description: String? = null

        while(reader.hasNext())
        {
            when(reader.selectName(options)) {
                0 -> countryCode = stringAdapter.fromJson(reader)
                1 -> faxNumber  = stringAdapter.fromJson(reader)
                2 -> name  = stringAdapter.fromJson(reader)
                3 -> shopContactId  = stringAdapter.fromJson(reader)
                // For {"faxNumber":"1","faxNumber":"2"} the second read overwrites the first,
                // leaving faxNumber "2".
                4 -> description  = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // skipValue also discards nested objects or arrays under an unknown key, so
                    // the loop resumes at the next sibling name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Positional arguments, so this order must match ContactFax's constructor parameters.
        return MerchantShopFindResponse.ContactFax(
            countryCode,
            faxNumber,
            name,
            shopContactId,
            description
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.ContactFax?) {
        // Null input is refused outright; callers needing null support wrap this adapter with
        // nullSafe(), as the message states.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("faxNumber")
        stringAdapter.toJson(writer, value.faxNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("shopContactId")
        stringAdapter.toJson(writer, value.shopContactId)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindResponse.ContactFax)"
}

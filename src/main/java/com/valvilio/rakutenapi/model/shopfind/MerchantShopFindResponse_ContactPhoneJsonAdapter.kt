/*
 * Maps MerchantShopFindResponse.ContactPhone to and from a JSON object of six string fields,
 * including an emailAddress alongside phoneNumber. The constructor resolves one string adapter
 * from Moshi and reuses it for every field. fromJson accepts keys in any order, drops unknown ones
 * and leaves absent ones null. toJson refuses a null contact and otherwise writes all six names in
 * the same alphabetical order as the options list.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_ContactPhoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.ContactPhone>() {
    /**
     * The names are alphabetical, and selectName results 0 through 5 are tied to the when branches
     * below, so inserting a name shifts every later index.
     */
    private val options = JsonReader.Options.of(
        "countryCode", "description", "emailAddress", "name", "phoneNumber", "shopContactId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.ContactPhone {
        reader.beginObject()

        var countryCode: String? = null
        var description: String? = null
        var emailAddress: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var shopContactId: String? = null

        while(reader.hasNext())
        {
            when(reader.selectName(options)) {
                0 -> countryCode = stringAdapter.fromJson(reader)
                1 -> description  = stringAdapter.fromJson(reader)
                2 -> emailAddress  = stringAdapter.fromJson(reader)
                3 -> name  = stringAdapter.fromJson(reader)
                4 -> phoneNumber  = stringAdapter.fromJson(reader)
                5 -> shopContactId  = stringAdapter.fromJson(reader)
                -1 -> {
                    // A -1 leaves the name pending, and skipping it first lets skipValue discard
                    // exactly the unknown value, nested structures included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Positional arguments, so this order must match ContactPhone's constructor parameters.
        return MerchantShopFindResponse.ContactPhone(
            countryCode,
            description,
            emailAddress,
            name,
            phoneNumber,
            shopContactId,
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.ContactPhone?) {
        // A null contact throws NullPointerException; wrapping with nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("shopContactId")
        stringAdapter.toJson(writer, value.shopContactId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindResponse.ContactPhone)"
}

/*
 * Maps MerchantShopFindResponse.ContactEmail to and from a JSON object of four string fields:
 * countryCode, emailAddress, name and shopContactId. One string adapter from Moshi handles every
 * field. fromJson tolerates any key order, skips unknown keys and leaves fields whose keys never
 * appear null. toJson writes the four names back in the same order as the options list.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_ContactEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.ContactEmail>() {
    /**
     * selectName returns an index into this list, matching the 0 to 3 branches below; any key not
     * listed comes back as -1.
     */
    private val options = JsonReader.Options.of(
        "countryCode", "emailAddress", "name", "shopContactId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "countryCode")

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.ContactEmail {
        reader.beginObject()

        var countryCode: String? = null
        var emailAddress: String? = null
        var name: String? = null
        var shopContactId: String? = null

        while(reader.hasNext())
        {
            when(reader.selectName(options)) {
                // For a repeated key the later read overwrites the earlier one, so
                // {"name":"A","name":"B"} gives name "B".
                0 -> countryCode = stringAdapter.fromJson(reader)
                1 -> emailAddress  = stringAdapter.fromJson(reader)
                2 -> name  = stringAdapter.fromJson(reader)
                3 -> shopContactId  = stringAdapter.fromJson(reader)
                -1 -> {
                    // A -1 result leaves the name unconsumed, so skipName must come first; a
                    // "phone" key is dropped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Arguments are passed by position, so their order must match ContactEmail's constructor
        // parameters.
        return MerchantShopFindResponse.ContactEmail(
            countryCode,
            emailAddress,
            name,
            shopContactId,
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.ContactEmail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("shopContactId")
        stringAdapter.toJson(writer, value.shopContactId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindResponse.ContactEmail)"
}

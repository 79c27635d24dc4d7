/*
 * Maps a merchant address object between JSON and MerchantShopFindResponse.Address, using Moshi.
 * Seventeen keys are recognised. Fifteen are plain strings that share one String adapter, while
 * country and recipient are nested objects with their own delegate adapters. fromJson collects
 * each value into a local by its index in the options table and builds the Address once the object
 * closes; toJson emits all seventeen keys in the table's order. Adding a field means extending the
 * options list, the when branches, the constructor call and the write sequence together.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.Address>() {
    /**
     * Indices run from 0 to 16 in listed order, with buildingName last at 16, and the when
     * branches below rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address1", "address2", "address3",
        "address4", "address5", "addressId", "city", "country", "countryCode", "description",
        "faxNumber", "name", "phoneNumber", "postalCode", "province", "recipient",
        "buildingName")

    /**
     * All fifteen String fields share this adapter; "address1" is only the field name given to
     * Moshi and does not limit which fields use it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "address1")

    /**
     * Country values go to the adapter that Moshi supplies for that nested type.
     */
    private val countryAdapter: JsonAdapter<MerchantShopFindResponse.Country?> =
        moshi.adapter(MerchantShopFindResponse.Country::class.java, emptySet(), "country")

    /**
     * Recipient is likewise a nested object with its own delegate adapter.
     */
    private val recipientAdapter: JsonAdapter<MerchantShopFindResponse.Recipient?> =
        moshi.adapter(MerchantShopFindResponse.Recipient::class.java, emptySet(), "recipient")

    /**
     * 54 is 21 for the prefix, plus 32 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.Address").append(')') }

    /**
     * Every local starts as null, so a key missing from the input gives a null property rather
     * than an error.
     */
    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.Address {
        var address1: String? = null
        var address2: String? = null
        var address3: String? = null
        var address4: String? = null
        var address5: String? = null
        var addressId: String? = null
        var city: String? = null
        var country: MerchantShopFindResponse.Country? = null
        var countryCode: String? = null
        var description: String? = null
        var faxNumber: String? = null
        var name: String? = null
        var phoneNumber: String? = null
        var postalCode: String? = null
        var province: String? = null
        var recipient: MerchantShopFindResponse.Recipient? = null
        var buildingName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each match overwrites its local, so when a key repeats, its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> address1 = stringAdapter.fromJson(reader)
                1 -> address2 = stringAdapter.fromJson(reader)
                2 -> address3 = stringAdapter.fromJson(reader)
                3 -> address4 = stringAdapter.fromJson(reader)
                4 -> address5 = stringAdapter.fromJson(reader)
                5 -> addressId = stringAdapter.fromJson(reader)
                6 -> city = stringAdapter.fromJson(reader)
                // Index 7 is the nested country object, not the countryCode string at index 8.
                7 -> country = countryAdapter.fromJson(reader)
                8 -> countryCode = stringAdapter.fromJson(reader)
                9 -> description = stringAdapter.fromJson(reader)
                10 -> faxNumber = stringAdapter.fromJson(reader)
                11 -> name = stringAdapter.fromJson(reader)
                12 -> phoneNumber = stringAdapter.fromJson(reader)
                13 -> postalCode = stringAdapter.fromJson(reader)
                14 -> province = stringAdapter.fromJson(reader)
                // Index 15 reads a nested recipient object and not a string.
                15 -> recipient = recipientAdapter.fromJson(reader)
                16 -> buildingName = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The Address is constructed only after endObject has closed the JSON object.
        return MerchantShopFindResponse.Address(
            address1 = address1,
            address2 = address2,
            address3 = address3,
            address4 = address4,
            address5 = address5,
            addressId = addressId,
            city = city,
            country = country,
            countryCode = countryCode,
            description = description,
            faxNumber = faxNumber,
            name = name,
            phoneNumber = phoneNumber,
            postalCode = postalCode,
            province = province,
            recipient = recipient,
            buildingName = buildingName
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.Address?) {
        // A null root throws; wrap the adapter with nullSafe() to write a null Address.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether a null entry is kept is left to
        // the delegate adapter and the writer.
        writer.beginObject()
        writer.name("address1")
        stringAdapter.toJson(writer, value.address1)
        writer.name("address2")
        stringAdapter.toJson(writer, value.address2)
        writer.name("address3")
        stringAdapter.toJson(writer, value.address3)
        writer.name("address4")
        stringAdapter.toJson(writer, value.address4)
        writer.name("address5")
        stringAdapter.toJson(writer, value.address5)
        writer.name("addressId")
        stringAdapter.toJson(writer, value.addressId)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        // countryAdapter writes country as a nested object, while the countryCode that follows is
        // a plain string.
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("faxNumber")
        stringAdapter.toJson(writer, value.faxNumber)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        // recipient is written through its own adapter as a nested Recipient object.
        writer.name("recipient")
        recipientAdapter.toJson(writer, value.recipient)
        writer.name("buildingName")
        // buildingName is written last, after recipient, which matches its index of 16 in the
        // options table.
        stringAdapter.toJson(writer, value.buildingName)
        writer.endObject()
    }
}

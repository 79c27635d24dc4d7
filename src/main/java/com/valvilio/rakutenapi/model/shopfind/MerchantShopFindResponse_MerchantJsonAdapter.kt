/*
 * Converts the merchant object of a shop-find response between JSON and
 * MerchantShopFindResponse.Merchant, using Moshi. Its six keys go to five delegate adapters
 * obtained in the constructor. The nested address uses the Address adapter, merchantId is a
 * string, status is a MerchantStatus and isTest is a boxed Boolean. Name and representative share
 * one RAMultiLang adapter. fromJson collects values by options index and builds the Merchant after
 * the object closes, and toJson writes the keys in the same order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_MerchantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.Merchant>() {
    /**
     * The positions 0 to 5 in this list are the values matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "merchantId",
        "name", "status", "isTest", "representative")

    /**
     * The nested address object is handed to the adapter that Moshi supplies for Address.
     */
    private val addressAdapter: JsonAdapter<MerchantShopFindResponse.Address?> =
        moshi.adapter(MerchantShopFindResponse.Address::class.java, emptySet(), "address")

    private val merchantIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "merchantId")

    private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java,
        emptySet(), "name")

    private val statusAdapter: JsonAdapter<MerchantShopFindResponse.MerchantStatus?> =
        moshi.adapter(MerchantShopFindResponse.MerchantStatus::class.java, emptySet(), "status")

    /**
     * javaObjectType requests the boxed Boolean type, which matches the nullable Boolean? field.
     */
    private val isTestAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isTest")

    /**
     * 55 is 21 for the prefix, plus 33 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.Merchant").append(')') }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.Merchant {
        var address: MerchantShopFindResponse.Address? = null
        var merchantId: String? = null
        var name: RAMultiLang? = null
        var status: MerchantShopFindResponse.MerchantStatus? = null
        var isTest: Boolean? = null
        var representative: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = addressAdapter.fromJson(reader)
                1 -> merchantId = merchantIdAdapter.fromJson(reader)
                // name and representative (index 5) both decode through multiLangAdapter, so both
                // accept the same RAMultiLang shape.
                2 -> name = multiLangAdapter.fromJson(reader)
                3 -> status = statusAdapter.fromJson(reader)
                4 -> isTest = isTestAdapter.fromJson(reader)
                5 -> representative = multiLangAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys stay null, and if a key repeats, the last value read is used.
        return MerchantShopFindResponse.Merchant(
            address = address,
            merchantId = merchantId,
            name = name,
            status = status,
            isTest = isTest,
            representative = representative
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.Merchant?) {
        // A null Merchant throws; nullSafe() is needed to write one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order: address, merchantId, name, status, isTest,
        // representative.
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("merchantId")
        merchantIdAdapter.toJson(writer, value.merchantId)
        writer.name("name")
        multiLangAdapter.toJson(writer, value.name)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("isTest")
        isTestAdapter.toJson(writer, value.isTest)
        writer.name("representative")
        multiLangAdapter.toJson(writer, value.representative)
        writer.endObject()
    }
}

/*
 * Converts Merchant to and from a JSON object with six optional keys; the class name matches the
 * adapter Moshi looks up for a @JsonClass(generateAdapter = true) type. fromJson walks the object
 * once, matches each key by its index in options and hands the value to the adapter for its type.
 * Unknown keys are skipped, missing keys leave the property null, and a repeated key keeps its
 * last value. Every Merchant property is nullable, so the primary constructor is called directly
 * with no default-argument handling.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.valvilio.rakutenapi.model.RAMultiLang

class MerchantJsonAdapter(moshi: Moshi) : JsonAdapter<Merchant>() {

    /**
     * The position of each name here is the index selectName returns, so it must line up with the
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "merchantId", "isTest", "name", "representative", "address",
        "status"
    )

    private val merchantIdAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "merchantId"
    )
    private val isTestAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaObjectType,
        emptySet(), "isTest"
    )
    /**
     * Serves both name and representative, since both are RAMultiLang.
     */
    private val nameAdapter = moshi.adapter<RAMultiLang>(
        RAMultiLang::class.java,
        emptySet(), "name"
    )
    private val addressAdapter = moshi.adapter<ShopAddress>(
        ShopAddress::class.java,
        emptySet(), "address"
    )
    private val statusAdapter = moshi.adapter<Merchant.MerchantStatus>(
        Merchant.MerchantStatus::class.java,
        emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): Merchant {
        var merchantIdValue: String? = null
        var isTestValue: Boolean? = null
        var nameValue: RAMultiLang? = null
        var representativeValue: RAMultiLang? = null
        var addressValue: ShopAddress? = null
        var statusValue: Merchant.MerchantStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> merchantIdValue = merchantIdAdapter.fromJson(reader)
                1 -> isTestValue = isTestAdapter.fromJson(reader)
                2 -> nameValue = nameAdapter.fromJson(reader)
                3 -> representativeValue = nameAdapter.fromJson(reader)
                4 -> addressValue = addressAdapter.fromJson(reader)
                5 -> statusValue = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Merchant(merchantIdValue, isTestValue, nameValue,
            representativeValue, addressValue, statusValue)
    }

    /**
     * Writes the six keys in the same order as options, each through the adapter that also reads
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: Merchant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        merchantIdAdapter.toJson(writer, value_.merchantId)
        writer.name("isTest")
        isTestAdapter.toJson(writer, value_.isTest)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("representative")
        nameAdapter.toJson(writer, value_.representative)
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Merchant)"

}

/*
 * Converts Merchant.MerchantStatus to and from a JSON object with the keys name and statusId; the
 * underscore in the class name stands for its nesting in Merchant. One String adapter serves both
 * fields. Unknown keys are skipped, absent ones stay null, and toJson writes both keys in a fixed
 * order.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Merchant_MerchantStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<Merchant.MerchantStatus>() {

    private val options = JsonReader.Options.of("name", "statusId")

    /**
     * Although created with the name label, this single instance reads and writes both name and
     * statusId.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): Merchant.MerchantStatus {
        var nameValue: String? = null
        var statusIdValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> nameValue = stringAdapter.fromJson(reader)
                1 -> statusIdValue = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Merchant.MerchantStatus(nameValue, statusIdValue)
    }

    override fun toJson(writer: JsonWriter, value_: Merchant.MerchantStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("statusId")
        stringAdapter.toJson(writer, value_.statusId)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(45).append("GeneratedJsonAdapter(Merchant.MerchantStatus)").toString()
}

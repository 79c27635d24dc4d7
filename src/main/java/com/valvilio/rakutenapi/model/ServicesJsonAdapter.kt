/*
 * Converts Services to and from a JSON object with two optional properties, installment and
 * nonInstallment, both handled by one shared PaymentService adapter taken from the Moshi instance.
 * Reading collects values in local variables as names arrive and builds Services only after the
 * closing brace is read; writing emits both names in a fixed order.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on it: 0 is installment and 1 is nonInstallment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("installment",
        "nonInstallment")

    private val paymentServiceAdapter: JsonAdapter<PaymentService?> =
        moshi.adapter<PaymentService?>(PaymentService::class.java, emptySet(), "installment")

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Services").append(')')
    }

    public override fun fromJson(reader: JsonReader): Services {
        var installment: PaymentService? = null
        var nonInstallment: PaymentService? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> installment = paymentServiceAdapter.fromJson(reader)
                1 -> nonInstallment = paymentServiceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property absent from the input leaves its variable null, and a name repeated in the
        // input keeps only the last value read.
        return Services(
            installment = installment,
            nonInstallment = nonInstallment
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Services?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("installment")
        paymentServiceAdapter.toJson(writer, value_.installment)
        writer.name("nonInstallment")
        paymentServiceAdapter.toJson(writer, value_.nonInstallment)
        writer.endObject()
    }
}

/*
 * Converts between JSON objects and PaymentService values for Moshi. fromJson maps "agencies" and
 * "defaultAgency" through delegate adapters taken from the supplied Moshi and skips any other key.
 * toJson writes both keys back in the same order.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentServiceJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentService>() {

    /**
     * Indexes 0 and 1 here are the branch numbers that fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("agencies", "defaultAgency")

    private val agenciesAdapter: JsonAdapter<List<Agency>?> = moshi.adapter<List<Agency>?>(Types.newParameterizedType(MutableList::class.java, Agency::class.java), setOf<Annotation>(), "agencies")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "defaultAgency")

    /**
     * Both fields default to null, so an empty object {} yields PaymentService(null, null). A
     * repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): PaymentService {
        var agencies: List<Agency>? = null
        var defaultAgency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the unmatched name is still unread, so skipName must come before skipValue.
            when (reader.selectName(options)) {
                0 -> agencies = agenciesAdapter.fromJson(reader)
                1 -> defaultAgency = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentService(
            agencies = agencies,
            defaultAgency = defaultAgency,
        )
    }

    /**
     * Throws for a null PaymentService instead of writing JSON null; the nullSafe() wrapper named
     * in the message handles null.
     */
    public override fun toJson(writer: JsonWriter, value: PaymentService?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agencies")
        agenciesAdapter.toJson(writer, value.agencies)
        writer.name("defaultAgency")
        stringAdapter.toJson(writer, value.defaultAgency)
        writer.endObject()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 14 for "PaymentService" and 1 for ")" give the
     * capacity of 36.
     */
    public override fun toString(): String = buildString(capacity = 36) {
        append("GeneratedJsonAdapter(").append("PaymentService").append(')')
    }
}

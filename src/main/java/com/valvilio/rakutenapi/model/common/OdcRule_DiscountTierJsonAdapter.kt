/*
 * Converts OdcRule.DiscountTier to and from a JSON object with the keys discountValue and
 * minimumSpend, and reads and writes both through a single boxed-integer adapter. A missing key
 * leaves its field null, an unknown key is skipped, and a repeated key keeps its last value.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JSON adapter for [OdcRule.DiscountTier]. */
class OdcRule_DiscountTierJsonAdapter(moshi: Moshi) : JsonAdapter<OdcRule.DiscountTier>() {
    private val options: JsonReader.Options = JsonReader.Options.of("discountValue", "minimumSpend")

    /**
     * Asking Moshi for the boxed Integer type rather than primitive int lets a JSON null decode to
     * a Kotlin null instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "discountValue")

    override fun fromJson(reader: JsonReader): OdcRule.DiscountTier? {
        var discountValue: Int? = null
        var minimumSpend: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order of the names in options, so reordering that list
            // without the branches would swap the two values.
            when (reader.selectName(options)) {
                0 -> discountValue = integerAdapter.fromJson(reader)
                1 -> minimumSpend = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OdcRule.DiscountTier(discountValue = discountValue, minimumSpend = minimumSpend)
    }

    override fun toJson(writer: JsonWriter, value_: OdcRule.DiscountTier?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("discountValue")
        integerAdapter.toJson(writer, value_.discountValue)
        writer.name("minimumSpend")
        integerAdapter.toJson(writer, value_.minimumSpend)
        writer.endObject()
    }

    /**
     * 42 equals the length of the appended text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(OdcRule.DiscountTier)") }

}

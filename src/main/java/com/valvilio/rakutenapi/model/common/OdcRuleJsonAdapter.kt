/*
 * Converts OdcRule to and from a JSON object whose only known key is discountTiers, and hands the
 * list itself to an adapter taken from the Moshi instance passed in. Reading leaves the list null
 * when the key is absent and ignores other keys, while writing always emits the key.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Generated JSON adapter for [OdcRule]. */
class OdcRuleJsonAdapter(moshi: Moshi) : JsonAdapter<OdcRule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("discountTiers")

    private val discountTiersAdapter: JsonAdapter<List<OdcRule.DiscountTier>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OdcRule.DiscountTier::class.java), emptySet(), "discountTiers")

    override fun fromJson(reader: JsonReader): OdcRule? {
        var discountTiers: List<OdcRule.DiscountTier>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for discountTiers and -1 for any other name; on -1 the name is
            // not yet consumed, so both the name and its whole value are skipped to keep the
            // reader aligned for the next key.
            when (reader.selectName(options)) {
                0 -> discountTiers = discountTiersAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OdcRule(discountTiers = discountTiers)
    }

    override fun toJson(writer: JsonWriter, value_: OdcRule?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("discountTiers")
        discountTiersAdapter.toJson(writer, value_.discountTiers)
        writer.endObject()
    }

    /**
     * 29 is the exact length of the appended text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(OdcRule)") }

}

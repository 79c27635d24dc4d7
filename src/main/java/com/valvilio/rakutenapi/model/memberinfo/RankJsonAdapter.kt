/*
 * Converts Rank to and from a JSON object with Moshi, taking one delegate adapter per value type
 * from the Moshi instance at construction. fromJson walks the object's names and matches each
 * against the options table by index, so any field absent from the input stays null. toJson writes
 * all five names in a fixed order. scoreSocial and cancelRate are both Double?, so they share the
 * cancelRate delegate for reading and writing.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RankJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rank>() {
    /**
     * selectName returns positions in this list, so the when branches in fromJson must follow this
     * order: 0 is cancelRate and 4 is totalNumberOfTimes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cancelRate", "rankCode",
            "scoreShop", "scoreSocial", "totalNumberOfTimes")

    /**
     * javaObjectType requests the boxed java.lang.Double, so a JSON null decodes to null instead
     * of failing as a primitive double would.
     */
    private val cancelRateAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "cancelRate")

    private val rankCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rankCode")

    private val scoreShopAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "scoreShop")

    private val totalNumberOfTimesAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "totalNumberOfTimes")

    /**
     * The capacity 26 is the exact length of the built text, GeneratedJsonAdapter(Rank).
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Rank").append(')') }

    override fun fromJson(reader: JsonReader): Rank {
        var cancelRate: Double? = null
        var rankCode: String? = null
        var scoreShop: Float? = null
        var scoreSocial: Double? = null
        var totalNumberOfTimes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one; -1 marks a name
            // not in options.
            when (reader.selectName(options)) {
                0 -> cancelRate = cancelRateAdapter.fromJson(reader)

                1 -> rankCode = rankCodeAdapter.fromJson(reader)

                2 -> scoreShop = scoreShopAdapter.fromJson(reader)

                3 -> scoreSocial = cancelRateAdapter.fromJson(reader)

                4 -> totalNumberOfTimes = totalNumberOfTimesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rank(
                cancelRate = cancelRate,
                rankCode = rankCode,
                scoreShop = scoreShop,
                scoreSocial = scoreSocial,
                totalNumberOfTimes = totalNumberOfTimes
        )
    }

    override fun toJson(writer: JsonWriter, value: Rank?) {
        // Null is refused rather than written, and callers that need a JSON null wrap this adapter
        // with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancelRate")
        cancelRateAdapter.toJson(writer, value.cancelRate)
        writer.name("rankCode")
        rankCodeAdapter.toJson(writer, value.rankCode)
        writer.name("scoreShop")
        scoreShopAdapter.toJson(writer, value.scoreShop)
        writer.name("scoreSocial")
        cancelRateAdapter.toJson(writer, value.scoreSocial)
        writer.name("totalNumberOfTimes")
        totalNumberOfTimesAdapter.toJson(writer, value.totalNumberOfTimes)
        writer.endObject()
    }
}

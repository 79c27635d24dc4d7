/*
 * Parses and writes PromotionInfo as a flat JSON object of five keys. The two time keys go through
 * a Date adapter and the three link keys through one String adapter, both obtained from Moshi at
 * construction. Which date format is accepted depends entirely on the Date adapter the supplied
 * Moshi provides. fromJson collects values into locals and builds the object once the closing
 * brace is read, while toJson writes every key, null or not, in the order of options.
 */
package com.valvilio.shopping.common.remoteConfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class PromotionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "startTime",
        "endTime",
        "bannerLink",
        "bannerImageUrl",
        "decorationImageUrl"
    )

    /**
     * This adapter is requested once and reused for both startTime and endTime.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "startTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerLink")

    /**
     * The capacity of 35 is 21 prefix characters, 13 for PromotionInfo and one for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PromotionInfo")
            .append(')')
    }

    public override fun fromJson(reader: JsonReader): PromotionInfo {
        var startTime: Date? = null
        var endTime: Date? = null
        var bannerLink: String? = null
        var bannerImageUrl: String? = null
        var decorationImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch indices follow the order of names in options. A key seen twice keeps its last
            // value, and keys never seen stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> startTime = dateAdapter.fromJson(reader)
                1 -> endTime = dateAdapter.fromJson(reader)
                2 -> bannerLink = stringAdapter.fromJson(reader)
                3 -> bannerImageUrl = stringAdapter.fromJson(reader)
                4 -> decorationImageUrl = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PromotionInfo(
            startTime = startTime,
            endTime = endTime,
            bannerLink = bannerLink,
            bannerImageUrl = bannerImageUrl,
            decorationImageUrl = decorationImageUrl
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PromotionInfo?) {
        // A null value fails immediately; wrap this adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        }
        writer.beginObject()
        writer.name("startTime")
        dateAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        dateAdapter.toJson(writer, value_.endTime)
        writer.name("bannerLink")
        stringAdapter.toJson(writer, value_.bannerLink)
        writer.name("bannerImageUrl")
        stringAdapter.toJson(writer, value_.bannerImageUrl)
        writer.name("decorationImageUrl")
        stringAdapter.toJson(writer, value_.decorationImageUrl)
        writer.endObject()
    }
}

/*
 * Maps PeriodicCampaign.MkSettings.Banner to and from a JSON object with two string keys, imgLink
 * and imgUrl, which share one string adapter. Reading skips unknown keys and leaves missing ones
 * null, while writing emits both keys every time.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JSON adapter for [PeriodicCampaign.MkSettings.Banner]. */
class PeriodicCampaign_MkSettings_BannerJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodicCampaign.MkSettings.Banner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imgLink", "imgUrl")

    /**
     * One adapter covers both fields, and imgLink is simply the first field it is fetched for.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imgLink")

    override fun fromJson(reader: JsonReader): PeriodicCampaign.MkSettings.Banner? {
        var imgLink: String? = null
        var imgUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is imgLink and index 1 is imgUrl, following options; for the input
            // {"imgUrl":"a","x":1}, imgUrl gets "a", x is skipped and imgLink stays null.
            when (reader.selectName(options)) {
                0 -> imgLink = stringAdapter.fromJson(reader)
                1 -> imgUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PeriodicCampaign.MkSettings.Banner(imgLink = imgLink, imgUrl = imgUrl)
    }

    override fun toJson(writer: JsonWriter, value_: PeriodicCampaign.MkSettings.Banner?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("imgLink")
        stringAdapter.toJson(writer, value_.imgLink)
        writer.name("imgUrl")
        stringAdapter.toJson(writer, value_.imgUrl)
        writer.endObject()
    }

    /**
     * 56 equals the length of the appended text.
     */
    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(PeriodicCampaign.MkSettings.Banner)") }

}

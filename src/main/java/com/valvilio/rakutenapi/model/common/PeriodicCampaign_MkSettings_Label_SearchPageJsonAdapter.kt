/*
 * Converts the SearchPage model to and from a JSON object with two image URL keys, sharing one
 * String adapter for both. fromJson collects matched values into locals and constructs SearchPage
 * after endObject. toJson writes both keys in a fixed order, which is independent of the order the
 * keys were read in.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.common.PeriodicCampaign.MkSettings.Label.SearchPage


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PeriodicCampaign_MkSettings_Label_SearchPageJsonAdapter(moshi: Moshi) : JsonAdapter<SearchPage>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("imgUrlHigh", "imgUrlNormal")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imgUrlHigh")
    override fun fromJson(reader: JsonReader): SearchPage? {
        reader.beginObject()
        var imgUrlHigh: String? = null
        var imgUrlNormal: String? = null
        while (reader.hasNext()) {
            // Unknown keys are skipped and a repeated key keeps its last value. A missing key
            // leaves its property null.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped explicitly because selectName leaves an unmatched
                    // name unread.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imgUrlHigh = stringAdapter.fromJson(reader)
                }
                1 -> {
                    imgUrlNormal = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return SearchPage(imgUrlHigh, imgUrlNormal)
    }

    override fun toJson(writer: JsonWriter, value_: SearchPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imgUrlHigh")
        stringAdapter.toJson(writer, value_.imgUrlHigh)
        writer.name("imgUrlNormal")
        stringAdapter.toJson(writer, value_.imgUrlNormal)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PeriodicCampaign.MkSettings.Label.SearchPage)"
    }
}

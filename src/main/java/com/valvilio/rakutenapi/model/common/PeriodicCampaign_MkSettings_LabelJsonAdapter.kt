/*
 * Maps PeriodicCampaign.MkSettings.Label to and from a JSON object that holds two nested objects,
 * searchPage and itemPage, and passes each to the adapter Moshi returns for its type. The reader
 * loop collects whichever of the two keys are present, in any order, and builds the Label only
 * after endObject has consumed the closing brace. toJson always writes searchPage before itemPage.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JSON adapter for [PeriodicCampaign.MkSettings.Label]. */
class PeriodicCampaign_MkSettings_LabelJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodicCampaign.MkSettings.Label>() {
    /**
     * selectName returns 0 for searchPage, 1 for itemPage and -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchPage", "itemPage")

    private val searchPageAdapter: JsonAdapter<PeriodicCampaign.MkSettings.Label.SearchPage?> = moshi.adapter(PeriodicCampaign.MkSettings.Label.SearchPage::class.java, emptySet(), "searchPage")

    private val itemPageAdapter: JsonAdapter<PeriodicCampaign.MkSettings.Label.ItemPage?> = moshi.adapter(PeriodicCampaign.MkSettings.Label.ItemPage::class.java, emptySet(), "itemPage")

    override fun fromJson(reader: JsonReader): PeriodicCampaign.MkSettings.Label? {
        var searchPage: PeriodicCampaign.MkSettings.Label.SearchPage? = null
        var itemPage: PeriodicCampaign.MkSettings.Label.ItemPage? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> searchPage = searchPageAdapter.fromJson(reader)
                // The nested adapter consumes the whole itemPage object, which leaves the reader
                // positioned at the next name or at the closing brace.
                1 -> itemPage = itemPageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PeriodicCampaign.MkSettings.Label(searchPage = searchPage, itemPage = itemPage)
    }

    override fun toJson(writer: JsonWriter, value_: PeriodicCampaign.MkSettings.Label?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("searchPage")
        searchPageAdapter.toJson(writer, value_.searchPage)
        writer.name("itemPage")
        itemPageAdapter.toJson(writer, value_.itemPage)
        writer.endObject()
    }

    /**
     * 55 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(PeriodicCampaign.MkSettings.Label)") }

}

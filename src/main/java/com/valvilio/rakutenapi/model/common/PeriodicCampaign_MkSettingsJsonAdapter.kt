/*
 * Maps PeriodicCampaign.MkSettings to and from a JSON object that holds a banner list, a label
 * object and an integer priority. Each key has its own adapter, fetched once from Moshi when this
 * adapter is built and reused on every call, so the nested Banner and Label values are handled by
 * whatever adapters Moshi returns for those types.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Generated JSON adapter for [PeriodicCampaign.MkSettings]. */
class PeriodicCampaign_MkSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodicCampaign.MkSettings>() {
    /**
     * The order here fixes the branch numbers: banner is 0, label is 1 and priority is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner", "label", "priority")

    /**
     * The parameterized type List<Banner> makes Moshi supply a list adapter that reads a JSON
     * array one element at a time with the Banner adapter.
     */
    private val bannerListAdapter: JsonAdapter<List<PeriodicCampaign.MkSettings.Banner>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PeriodicCampaign.MkSettings.Banner::class.java), emptySet(), "banner")

    private val labelAdapter: JsonAdapter<PeriodicCampaign.MkSettings.Label?> = moshi.adapter(PeriodicCampaign.MkSettings.Label::class.java, emptySet(), "label")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): PeriodicCampaign.MkSettings? {
        var banner: List<PeriodicCampaign.MkSettings.Banner>? = null
        var label: PeriodicCampaign.MkSettings.Label? = null
        var priority: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> banner = bannerListAdapter.fromJson(reader)
                1 -> label = labelAdapter.fromJson(reader)
                // A priority given as JSON null and one left out both end up null here.
                2 -> priority = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PeriodicCampaign.MkSettings(banner = banner, label = label, priority = priority)
    }

    override fun toJson(writer: JsonWriter, value_: PeriodicCampaign.MkSettings?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("banner")
        bannerListAdapter.toJson(writer, value_.banner)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("priority")
        integerAdapter.toJson(writer, value_.priority)
        writer.endObject()
    }

    /**
     * 49 is the exact length of the appended text.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(PeriodicCampaign.MkSettings)") }

}

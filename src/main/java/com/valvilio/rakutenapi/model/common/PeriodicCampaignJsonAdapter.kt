/*
 * Maps PeriodicCampaign to and from a JSON object with thirteen keys, none of them required. The
 * constructor fetches one adapter per distinct value type, so all string keys share stringAdapter
 * and both ID lists share stringListAdapter, while the nested mkSettings object goes to its own
 * adapter. fromJson collects each key into a nullable local and builds the object only after the
 * closing brace is read, and toJson writes the same keys in the order of the options list.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** Generated JSON adapter for [PeriodicCampaign]. */
class PeriodicCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<PeriodicCampaign>() {
    /**
     * Each name's position here is the number selectName returns, so the thirteen branches in
     * fromJson depend on this exact order; a new key has to be appended here and given a matching
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "displayOnMall", "endTime", "itemIds", "itemMode", "mkSettings", "name", "periodicCampaignId", "priority", "shopIds", "shopMode", "startTime", "deleteTime")

    /**
     * Although it is fetched under the name description, this one adapter also serves endTime,
     * itemMode, name, periodicCampaignId, shopMode, startTime and deleteTime.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayOnMall")

    /**
     * itemIds and shopIds both pass through this adapter, and its declared element type String?
     * admits null entries inside either list.
     */
    private val stringListAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemIds")

    private val mkSettingsAdapter: JsonAdapter<PeriodicCampaign.MkSettings?> = moshi.adapter(PeriodicCampaign.MkSettings::class.java, emptySet(), "mkSettings")

    /**
     * The boxed type lets a null priority decode to null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "priority")

    override fun fromJson(reader: JsonReader): PeriodicCampaign? {
        var description: String? = null
        var displayOnMall: Boolean? = null
        var endTime: String? = null
        var itemIds: List<String?>? = null
        var itemMode: String? = null
        var mkSettings: PeriodicCampaign.MkSettings? = null
        var name: String? = null
        var periodicCampaignId: String? = null
        var priority: Int? = null
        var shopIds: List<String?>? = null
        var shopMode: String? = null
        var startTime: String? = null
        var deleteTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key that never appears
            // leaves its local null.
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                1 -> displayOnMall = booleanAdapter.fromJson(reader)
                2 -> endTime = stringAdapter.fromJson(reader)
                3 -> itemIds = stringListAdapter.fromJson(reader)
                4 -> itemMode = stringAdapter.fromJson(reader)
                5 -> mkSettings = mkSettingsAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                7 -> periodicCampaignId = stringAdapter.fromJson(reader)
                8 -> priority = integerAdapter.fromJson(reader)
                9 -> shopIds = stringListAdapter.fromJson(reader)
                10 -> shopMode = stringAdapter.fromJson(reader)
                11 -> startTime = stringAdapter.fromJson(reader)
                12 -> deleteTime = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every argument is named, so this call does not depend on the order of the constructor's
        // parameters.
        return PeriodicCampaign(description = description, displayOnMall = displayOnMall, endTime = endTime, itemIds = itemIds, itemMode = itemMode, mkSettings = mkSettings, name = name, periodicCampaignId = periodicCampaignId, priority = priority, shopIds = shopIds, shopMode = shopMode, startTime = startTime, deleteTime = deleteTime)
    }

    override fun toJson(writer: JsonWriter, value_: PeriodicCampaign?) {
        // Only the top-level value is rejected when null; a null field below is handed on to its
        // own adapter rather than refused.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("displayOnMall")
        booleanAdapter.toJson(writer, value_.displayOnMall)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("itemIds")
        stringListAdapter.toJson(writer, value_.itemIds)
        writer.name("itemMode")
        stringAdapter.toJson(writer, value_.itemMode)
        writer.name("mkSettings")
        mkSettingsAdapter.toJson(writer, value_.mkSettings)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("periodicCampaignId")
        stringAdapter.toJson(writer, value_.periodicCampaignId)
        writer.name("priority")
        integerAdapter.toJson(writer, value_.priority)
        writer.name("shopIds")
        stringListAdapter.toJson(writer, value_.shopIds)
        writer.name("shopMode")
        stringAdapter.toJson(writer, value_.shopMode)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("deleteTime")
        stringAdapter.toJson(writer, value_.deleteTime)
        writer.endObject()
    }

    /**
     * 38 matches the length of the appended text, so the builder is sized exactly.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PeriodicCampaign)") }

}

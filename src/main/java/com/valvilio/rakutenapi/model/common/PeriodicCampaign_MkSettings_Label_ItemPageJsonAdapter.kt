/*
 * Converts the ItemPage model to and from a JSON object with four image URL keys, using one String
 * adapter for every value. fromJson reads the object's names once, fills one local per matched
 * key, and builds ItemPage only after the object is closed. toJson writes the same four keys in a
 * fixed order, so a renamed key must change in both places.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.common.PeriodicCampaign.MkSettings.Label.ItemPage


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PeriodicCampaign_MkSettings_Label_ItemPageJsonAdapter(moshi: Moshi) : JsonAdapter<ItemPage>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("itemImgUrlNormal", "itemImgUrlHigh", "titleImgUrlNormal", "titleImgUrlHigh")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemImgUrlNormal")
    override fun fromJson(reader: JsonReader): ItemPage? {
        reader.beginObject()
        var itemImgUrlNormal: String? = null
        var itemImgUrlHigh: String? = null
        var titleImgUrlNormal: String? = null
        var titleImgUrlHigh: String? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and a key
            // that never appears leaves its variable null, so an empty object yields an ItemPage
            // with all four values null.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // both skipped to leave the reader on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemImgUrlNormal = stringAdapter.fromJson(reader)
                }
                1 -> {
                    itemImgUrlHigh = stringAdapter.fromJson(reader)
                }
                2 -> {
                    titleImgUrlNormal = stringAdapter.fromJson(reader)
                }
                3 -> {
                    titleImgUrlHigh = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return ItemPage(itemImgUrlNormal, itemImgUrlHigh, titleImgUrlNormal, titleImgUrlHigh)
    }

    override fun toJson(writer: JsonWriter, value_: ItemPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemImgUrlNormal")
        // Every key name is written even when its value is null; whether a null value is then
        // emitted depends on the adapter and the writer.
        stringAdapter.toJson(writer, value_.itemImgUrlNormal)
        writer.name("itemImgUrlHigh")
        stringAdapter.toJson(writer, value_.itemImgUrlHigh)
        writer.name("titleImgUrlNormal")
        stringAdapter.toJson(writer, value_.titleImgUrlNormal)
        writer.name("titleImgUrlHigh")
        stringAdapter.toJson(writer, value_.titleImgUrlHigh)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PeriodicCampaign.MkSettings.Label.ItemPage)"
    }
}

/*
 * Converts MerchantShopFindResponse.Name, a set of per-locale strings plus a plain value, to and
 * from a JSON object. fromJson looks up each key's index in options and reads its value with one
 * shared String adapter, so every field is a nullable string. toJson writes all seven keys in the
 * same order as options.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_NameJsonAdapter(moshi: Moshi) :
    JsonAdapter<MerchantShopFindResponse.Name>() {
    /**
     * The indexes 0 to 6 follow this list exactly: en_GB is 0, value is 5 and zh_TW is 6. Adding
     * or reordering a locale means renumbering the when branches in fromJson to match. A locale
     * not listed here gets -1 and is discarded.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "en_GB",
            "es_ES",
            "id_ID",
            "ja_JP",
            "th_TH",
            "value",
            "zh_TW",
        )
    @JvmField
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "en_GB")

    /**
     * 51 characters: a 21-character prefix, the 29-character "MerchantShopFindResponse.Name" and a
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.Name")
            append(')')
        }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.Name {
        // For example, {"ja_JP":"x","fr_FR":"y"} sets only ja_JP to "x". fr_FR falls into the -1
        // branch and is skipped, and the other six fields stay null.
        var en_GB: String? = null
        var es_ES: String? = null
        var id_ID: String? = null
        var ja_JP: String? = null
        var th_TH: String? = null
        // Holds the JSON "value" key (index 5), which is passed to the value property of Name.
        var valueArg: String? = null
        var zh_TW: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> en_GB = stringAdapter.fromJson(reader)
                1 -> es_ES = stringAdapter.fromJson(reader)
                2 -> id_ID = stringAdapter.fromJson(reader)
                3 -> ja_JP = stringAdapter.fromJson(reader)
                4 -> th_TH = stringAdapter.fromJson(reader)
                5 -> valueArg = stringAdapter.fromJson(reader)
                6 -> zh_TW = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MerchantShopFindResponse.Name(
            en_GB = en_GB,
            es_ES = es_ES,
            id_ID = id_ID,
            ja_JP = ja_JP,
            th_TH = th_TH,
            value = valueArg,
            zh_TW = zh_TW,
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.Name?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whether or not its property is null, so the output always lists the
        // same seven names in a fixed order.
        writer.beginObject()
        writer.name("en_GB")
        stringAdapter.toJson(writer, value.en_GB)
        writer.name("es_ES")
        stringAdapter.toJson(writer, value.es_ES)
        writer.name("id_ID")
        stringAdapter.toJson(writer, value.id_ID)
        writer.name("ja_JP")
        stringAdapter.toJson(writer, value.ja_JP)
        writer.name("th_TH")
        stringAdapter.toJson(writer, value.th_TH)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("zh_TW")
        stringAdapter.toJson(writer, value.zh_TW)
        writer.endObject()
    }
}

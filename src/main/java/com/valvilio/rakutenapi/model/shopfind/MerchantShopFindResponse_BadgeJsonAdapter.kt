/*
 * Serializes the badge entries of a shop-find response to and from MerchantShopFindResponse.Badge,
 * using Moshi. All four fields are strings, so one delegate String adapter, created in the
 * constructor, reads and writes every value. fromJson gathers values by their index in the options
 * table and builds the Badge after the object ends. toJson writes the four keys in that same
 * order.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MerchantShopFindResponse_BadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse.Badge>() {
    /**
     * The indices are badgeId 0, badgeName 1, badgeDescription 2 and badgeImage 3, and the when
     * branches depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("badgeId", "badgeName",
        "badgeDescription", "badgeImage")

    /**
     * One adapter serves all four fields; "badgeId" is only the field name given to Moshi.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "badgeId")

    /**
     * 52 is 21 for the prefix, plus 30 for the class name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MerchantShopFindResponse.Badge").append(')') }

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse.Badge {
        var badgeId: String? = null
        var badgeName: String? = null
        var badgeDescription: String? = null
        var badgeImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> badgeId = stringAdapter.fromJson(reader)
                1 -> badgeName = stringAdapter.fromJson(reader)
                2 -> badgeDescription = stringAdapter.fromJson(reader)
                3 -> badgeImage = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys give null fields, and a repeated key keeps its last value.
        return MerchantShopFindResponse.Badge(
            badgeId = badgeId,
            badgeName = badgeName,
            badgeDescription = badgeDescription,
            badgeImage = badgeImage
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse.Badge?) {
        // Null roots are rejected; use nullSafe() for a nullable Badge.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badgeId")
        stringAdapter.toJson(writer, value.badgeId)
        writer.name("badgeName")
        stringAdapter.toJson(writer, value.badgeName)
        writer.name("badgeDescription")
        stringAdapter.toJson(writer, value.badgeDescription)
        writer.name("badgeImage")
        stringAdapter.toJson(writer, value.badgeImage)
        writer.endObject()
    }
}

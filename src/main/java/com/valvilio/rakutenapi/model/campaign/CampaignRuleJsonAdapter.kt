/*
 * Converts CampaignRule to and from a JSON object with Moshi, handing each of its five properties
 * to an adapter fetched once from the Moshi instance. Reading collects values into nullable locals
 * by their index in options and passes all five straight to the constructor, with no
 * default-argument handling. Writing emits all five names in the same fixed order.
 */
package com.valvilio.rakutenapi.model.campaign

import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** JSON adapter for [CampaignRule]. */
class CampaignRuleJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignRule>() {
    /**
     * The order must match the when branches in fromJson, which select by index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "groupName", "maximumPurchaseQuantity", "minimumPurchaseQuantity", "itemIds")

    private val discountAdapter: JsonAdapter<Discount> = moshi.adapter<Discount>(Discount::class.java, emptySet(), "discount")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "groupName")

    /**
     * The boxed Int type is shared by both quantity bounds, so either bound may be null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maximumPurchaseQuantity")

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "itemIds")

    override fun toString(): String = "GeneratedJsonAdapter(CampaignRule)"

    /**
     * A missing or JSON-null key leaves its property null, and a key that appears twice keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): CampaignRule {
        var discount: Discount? = null
        var groupName: String? = null
        var maximumPurchaseQuantity: Int? = null
        var minimumPurchaseQuantity: Int? = null
        var itemIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so both it and its value
                    // are skipped, and unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> discount = discountAdapter.fromJson(reader)
                1 -> groupName = stringAdapter.fromJson(reader)
                2 -> maximumPurchaseQuantity = intAdapter.fromJson(reader)
                3 -> minimumPurchaseQuantity = intAdapter.fromJson(reader)
                4 -> itemIds = stringListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CampaignRule(
            discount,
            groupName,
            maximumPurchaseQuantity,
            minimumPurchaseQuantity,
            itemIds,
        )
    }

    /**
     * Rejects a null value instead of writing JSON null, so a nullable CampaignRule must be
     * written through the nullSafe() form of this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: CampaignRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property goes through the same adapter that reads it, so a written rule reads back
        // with the same types.
        writer.beginObject()
        writer.name("discount")
        discountAdapter.toJson(writer, value_.discount)
        writer.name("groupName")
        stringAdapter.toJson(writer, value_.groupName)
        writer.name("maximumPurchaseQuantity")
        intAdapter.toJson(writer, value_.maximumPurchaseQuantity)
        writer.name("minimumPurchaseQuantity")
        intAdapter.toJson(writer, value_.minimumPurchaseQuantity)
        writer.name("itemIds")
        stringListAdapter.toJson(writer, value_.itemIds)
        writer.endObject()
    }
}

/*
 * Reads and writes the JSON form of ShopItemResponse.CampaignRule with Moshi. Field adapters are
 * looked up once from the given Moshi in the constructor and reused on every call. fromJson
 * matches each key against a fixed name table and hands the value to the adapter for that field.
 * toJson writes the same five keys back in table order. Every field is nullable, so a missing key
 * simply leaves that field null.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopItemResponse_CampaignRuleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopItemResponse.CampaignRule>() {

    /**
     * The position of each name is the index that selectName returns in fromJson, so the order
     * must stay in step with the when branches (groupName is 0, maximumPurchaseQuantity is 4).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "groupName",
        "discount",
        "itemIds",
        "minimumPurchaseQuantity",
        "maximumPurchaseQuantity"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "groupName")

    private val nullableDiscountAdapter: JsonAdapter<Discount?> =
        moshi.adapter(Discount::class.java, emptySet(), "discount")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "itemIds"
        )

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null;
     * the primitive int adapter would reject it. This one instance serves both purchase quantity
     * fields, and the name argument only labels Moshi's diagnostics.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "minimumPurchaseQuantity")

    override fun fromJson(reader: JsonReader): ShopItemResponse.CampaignRule {
        var groupName: String? = null
        var discount: Discount? = null
        var itemIds: List<String>? = null
        var minimumPurchaseQuantity: Int? = null
        var maximumPurchaseQuantity: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupName = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    discount = nullableDiscountAdapter.fromJson(reader)
                }
                2 -> {
                    itemIds = nullableListOfStringAdapter.fromJson(reader)
                }
                3 -> {
                    minimumPurchaseQuantity = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    maximumPurchaseQuantity = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // On -1 selectName leaves the unmatched name unread, so both the name and its
                    // value must be skipped before the loop can move on. Unknown keys are dropped
                    // and never reach the result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ShopItemResponse.CampaignRule(
            groupName = groupName,
            discount = discount,
            itemIds = itemIds,
            minimumPurchaseQuantity = minimumPurchaseQuantity,
            maximumPurchaseQuantity = maximumPurchaseQuantity
        )
    }

    /**
     * A null root value throws instead of writing JSON null. Null fields are passed to their
     * adapters, and whether they appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: ShopItemResponse.CampaignRule?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groupName")
        nullableStringAdapter.toJson(writer, value.groupName)
        writer.name("discount")
        nullableDiscountAdapter.toJson(writer, value.discount)
        writer.name("itemIds")
        nullableListOfStringAdapter.toJson(writer, value.itemIds)
        writer.name("minimumPurchaseQuantity")
        nullableIntAdapter.toJson(writer, value.minimumPurchaseQuantity)
        writer.name("maximumPurchaseQuantity")
        nullableIntAdapter.toJson(writer, value.maximumPurchaseQuantity)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 29 for the type
        // name and 1 for ")".
        val sb = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(")
            .append("ShopItemResponse.CampaignRule")
            .append(')')
        return sb.toString()
    }
}

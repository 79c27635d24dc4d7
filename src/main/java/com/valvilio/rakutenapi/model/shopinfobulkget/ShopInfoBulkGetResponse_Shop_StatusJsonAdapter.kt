/*
 * Maps the shop status object between JSON and a model whose nine fields are all nullable strings.
 * A single String adapter, fetched once from Moshi, reads and writes every field. Times and ids
 * therefore stay as raw text, and no date or number parsing happens here. fromJson collects values
 * into locals by option index and builds the Status at the end, while toJson emits the same nine
 * keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.shopinfobulkget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ShopInfoBulkGetResponse_Shop_StatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopInfoBulkGetResponse.Shop.Status>() {
    /**
     * Each name's position is the index selectName returns, so this list and the branches in
     * fromJson must change together; for example, statusId is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountOpenTime",
            "lastModifiedTime", "name", "shopOpenTime", "shopCloseTime", "statusId",
            "readyStartTime", "shopCloseReason", "suspendTime")

    /**
     * The field name passed is only the first field to use this adapter; the same instance reads
     * and writes all nine fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accountOpenTime")

    public override fun fromJson(reader: JsonReader): ShopInfoBulkGetResponse.Shop.Status {
        var accountOpenTime: String? = null
        var lastModifiedTime: String? = null
        var name: String? = null
        var shopOpenTime: String? = null
        var shopCloseTime: String? = null
        var statusId: String? = null
        var readyStartTime: String? = null
        var shopCloseReason: String? = null
        var suspendTime: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Values may arrive in any order. A missing key leaves its field null, a repeated key
            // keeps its last value, and unrecognised names are skipped along with their values.
            when (reader.selectName(options)) {
                0 -> accountOpenTime = nullableStringAdapter.fromJson(reader)
                1 -> lastModifiedTime = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> shopOpenTime = nullableStringAdapter.fromJson(reader)
                4 -> shopCloseTime = nullableStringAdapter.fromJson(reader)
                5 -> statusId = nullableStringAdapter.fromJson(reader)
                6 -> readyStartTime = nullableStringAdapter.fromJson(reader)
                7 -> shopCloseReason = nullableStringAdapter.fromJson(reader)
                8 -> suspendTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so even an empty JSON object yields a Status with all nine
        // properties null.
        return ShopInfoBulkGetResponse.Shop.Status(
            accountOpenTime = accountOpenTime,
            lastModifiedTime = lastModifiedTime,
            name = name,
            shopOpenTime = shopOpenTime,
            shopCloseTime = shopCloseTime,
            statusId = statusId,
            readyStartTime = readyStartTime,
            shopCloseReason = shopCloseReason,
            suspendTime = suspendTime,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShopInfoBulkGetResponse.Shop.Status?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in list order even when its value is null, and the writer's
        // serializeNulls setting decides how nulls are emitted.
        writer.beginObject()
        writer.name("accountOpenTime")
        nullableStringAdapter.toJson(writer, value_.accountOpenTime)
        writer.name("lastModifiedTime")
        nullableStringAdapter.toJson(writer, value_.lastModifiedTime)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("shopOpenTime")
        nullableStringAdapter.toJson(writer, value_.shopOpenTime)
        writer.name("shopCloseTime")
        nullableStringAdapter.toJson(writer, value_.shopCloseTime)
        writer.name("statusId")
        nullableStringAdapter.toJson(writer, value_.statusId)
        writer.name("readyStartTime")
        nullableStringAdapter.toJson(writer, value_.readyStartTime)
        writer.name("shopCloseReason")
        nullableStringAdapter.toJson(writer, value_.shopCloseReason)
        writer.name("suspendTime")
        nullableStringAdapter.toJson(writer, value_.suspendTime)
        writer.endObject()
    }

    /**
     * 57 is the exact string length: 21 for the prefix, 35 for the type name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(57) {
            append("GeneratedJsonAdapter(").append("ShopInfoBulkGetResponse.Shop.Status")
            append(')') }
}

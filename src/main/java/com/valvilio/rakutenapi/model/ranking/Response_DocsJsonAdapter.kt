/*
 * Applies the same hand-written pattern to a single Response.Docs entry. It maps six keys through
 * two delegates: one String adapter for the four identifier fields and one nullable Int adapter
 * for the two rank fields. Unknown keys are skipped.
 */
package com.valvilio.rakutenapi.model.ranking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Response_DocsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Response.Docs>() {

    /**
     * The index of each name is the branch number used in fromJson. Keep the two in sync when keys
     * change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "base_sku", "item_id",
        "merchant_id", "previous_rank", "rank", "shop_id"
    )


    /**
     * Requested under the label baseSku, but it also reads and writes itemId, merchantId and
     * shopId.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "baseSku"
        )

    /**
     * Boxed Integer, so a JSON null rank decodes to null. It is shared by previousRank and rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "previousRank"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Response.Docs)"
    }

    /**
     * Missing keys leave their field null, and a repeated key keeps its last value. For example,
     * {"rank":3} gives rank 3 with the other five fields null.
     */
    override fun fromJson(reader: JsonReader): Response.Docs {
        var baseSku: String? = null
        var itemId: String? = null
        var merchantId: String? = null
        var previousRank: Int? = null
        var rank: Int? = null
        var shopId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value moves past an unrecognized member
                    // whole, including any nested object.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> baseSku = stringAdapter.fromJson(reader)
                1 -> itemId = stringAdapter.fromJson(reader)
                2 -> merchantId = stringAdapter.fromJson(reader)
                3 -> previousRank = nullableIntAdapter.fromJson(reader)
                4 -> rank = nullableIntAdapter.fromJson(reader)
                5 -> shopId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Response.Docs(
            baseSku = baseSku,
            itemId = itemId,
            merchantId = merchantId,
            previousRank = previousRank,
            rank = rank,
            shopId = shopId
        )
    }

    /**
     * Throws on a null entry instead of writing JSON null. Fields are written in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value_: Response.Docs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base_sku")
        stringAdapter.toJson(writer, value_.baseSku)
        writer.name("item_id")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("merchant_id")
        stringAdapter.toJson(writer, value_.merchantId)
        writer.name("previous_rank")
        nullableIntAdapter.toJson(writer, value_.previousRank)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("shop_id")
        stringAdapter.toJson(writer, value_.shopId)
        writer.endObject()
    }
}

/*
 * Reads and writes MerchantShopFindResponse as a JSON object with merchant, shop and status. The
 * Merchant and Shop values are handed to adapters that the Moshi instance supplies for those
 * common types, so their nested parsing happens there, not here. Status is the one required field:
 * fromJson fails when it is absent or null. A missing merchant or shop just stays null.
 */
package com.valvilio.rakutenapi.model.shopfind

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.valvilio.rakutenapi.model.common.Merchant
import com.valvilio.rakutenapi.model.common.Shop

class MerchantShopFindResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MerchantShopFindResponse>() {
    private val options = JsonReader.Options.of("merchant", "shop", "status")

    private val merchantAdapter: JsonAdapter<Merchant> = moshi.adapter(Merchant::class.java, emptySet(), "merchant")
    private val shopAdapter: JsonAdapter<Shop> = moshi.adapter(Shop::class.java, emptySet(), "shop")
    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): MerchantShopFindResponse {

        reader.beginObject()

        var merchant: Merchant ? = null
        var shop: Shop? = null
        var status: Int? = null

        while (reader.hasNext())
        {
            when(reader.selectName(options)) {
                0 -> {
                    merchant = merchantAdapter.fromJson(reader)
                }

                1 -> {
                    shop  = shopAdapter.fromJson(reader)
                }

                2 -> {
                    status  = statusAdapter.fromJson(reader)
                    // After this branch status is never null, so a JSON null for status fails here
                    // with the reader path in the exception.
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A body with no status key arrives here with status still null and throws Moshi's
        // missing-property error, so {} fails while {"status":0} yields null merchant and shop.
        return MerchantShopFindResponse(
            merchant = merchant,
            shop = shop,
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MerchantShopFindResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three names are written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("merchant")
        merchantAdapter.toJson(writer, value.merchant)
        writer.name("shop")
        shopAdapter.toJson(writer, value.shop)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MerchantShopFindResponse)"
}

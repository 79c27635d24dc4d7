/*
 * Converts ShopInfoBulkGetResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor resolves one delegate adapter per property from the given Moshi instance. fromJson
 * and toJson then walk the object's two keys and hand each value to its delegate. Reading
 * tolerates absent and unknown keys, while writing always emits both keys.
 */
package com.valvilio.rakutenapi.model.shopinfobulkget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopInfoBulkGetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopInfoBulkGetResponse>() {
    /**
     * selectName returns the index of the matched name here, and that index is the branch number
     * in fromJson, so this order must match the when cases.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("shops", "status")

    /**
     * Builds the List<Shop> type at runtime so Moshi returns a list adapter that passes each
     * element to the Shop adapter. The empty set means no qualifier annotations, and "shops" names
     * the property if Moshi reports a failed lookup.
     */
    @JvmField
    val shopsAdapter: JsonAdapter<List<ShopInfoBulkGetResponse.Shop?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShopInfoBulkGetResponse.Shop::class.java),
            LinkedHashSet(),
            "shops",
        )

    /**
     * javaObjectType gives the boxed java.lang.Integer, so a JSON null can become a null status
     * instead of a primitive.
     */
    @JvmField
    val statusAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            LinkedHashSet(),
            "status",
        )

    override fun fromJson(reader: JsonReader): ShopInfoBulkGetResponse {
        reader.beginObject()
        var shops: List<ShopInfoBulkGetResponse.Shop?>? = null
        var status: Int? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. Example:
        // {"x":1,"status":200} skips x through -1, then sets status to 200 while shops stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> shops = shopsAdapter.fromJson(reader)

                1 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopInfoBulkGetResponse(
            shops = shops,
            status = status,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ShopInfoBulkGetResponse?,
    ) {
        // Only the top-level value is rejected here, and null shops or status values are passed on
        // to their delegate adapters.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("shops")
        shopsAdapter.toJson(writer, value.shops)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopInfoBulkGetResponse)"
}

/*
 * Reads and writes a single ShopInfoBulkGetResponse.Shop as a JSON object through Moshi. It builds
 * a key table and three delegate adapters once, in the constructor. The string adapter serves both
 * shopId and shopUrl, and the logo widget and status objects go to adapters that Moshi resolves
 * for those nested types. fromJson collects each matched key into a local, skipping unknown ones,
 * then builds the Shop. toJson writes all four keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.shopinfobulkget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopInfoBulkGetResponse_ShopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopInfoBulkGetResponse.Shop>() {
    /**
     * Indices 0 to 3 of these names select the branches in fromJson, so reordering them without
     * reordering the cases would put values into the wrong fields.
     */
    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("shopId", "shopLogoWidget", "shopUrl", "status")

    // Shared by the shopId and shopUrl properties.
    @JvmField
    val shopIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            LinkedHashSet(),
            "shopId",
        )

    @JvmField
    val shopLogoWidgetAdapter: JsonAdapter<ShopInfoBulkGetResponse.Shop.ShopLogoWidget?> =
        moshi.adapter(
            ShopInfoBulkGetResponse.Shop.ShopLogoWidget::class.java,
            LinkedHashSet(),
            "shopLogoWidget",
        )

    @JvmField
    val statusAdapter: JsonAdapter<ShopInfoBulkGetResponse.Shop.Status?> =
        moshi.adapter(
            ShopInfoBulkGetResponse.Shop.Status::class.java,
            LinkedHashSet(),
            "status",
        )

    /**
     * Absent keys leave their local as null, so an empty object {} yields a Shop with all four
     * properties null.
     */
    override fun fromJson(reader: JsonReader): ShopInfoBulkGetResponse.Shop {
        reader.beginObject()
        var shopId: String? = null
        var shopLogoWidget: ShopInfoBulkGetResponse.Shop.ShopLogoWidget? = null
        var shopUrl: String? = null
        var status: ShopInfoBulkGetResponse.Shop.Status? = null
        while (reader.hasNext()) {
            // Example: {"shopUrl":"u","shopId":"s"} matches index 2 and then index 0, which gives
            // shopId "s" and shopUrl "u" whatever order the input uses.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // A name missing from options is consumed together with its whole value,
                    // nested objects included, so the reader stays positioned at the next key.
                    reader.skipValue()
                }

                0 -> shopId = shopIdAdapter.fromJson(reader)

                1 -> shopLogoWidget = shopLogoWidgetAdapter.fromJson(reader)

                2 -> shopUrl = shopIdAdapter.fromJson(reader)

                3 -> status = statusAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopInfoBulkGetResponse.Shop(
            shopId = shopId,
            shopLogoWidget = shopLogoWidget,
            shopUrl = shopUrl,
            status = status,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ShopInfoBulkGetResponse.Shop?,
    ) {
        // Null properties inside a non-null Shop are not rejected here, and each one is handed to
        // its delegate adapter as it is.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("shopId")
        shopIdAdapter.toJson(writer, value.shopId)
        writer.name("shopLogoWidget")
        shopLogoWidgetAdapter.toJson(writer, value.shopLogoWidget)
        writer.name("shopUrl")
        shopIdAdapter.toJson(writer, value.shopUrl)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopInfoBulkGetResponse.Shop)"
}

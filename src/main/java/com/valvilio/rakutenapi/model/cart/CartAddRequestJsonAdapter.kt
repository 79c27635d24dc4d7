/*
 * Converts CartAddRequest to and from a JSON object by hand. One String adapter serves both id
 * keys, and a CartItem adapter handles the nested item. Reading matches names against a fixed
 * option table and skips unknown keys. It insists that item is present and non-null. Writing
 * always emits the three keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartAddRequest>() {

    @JvmField
    val options: JsonReader.Options
    @JvmField
    val searchLookup: JsonAdapter<CartItem>
    @JvmField
    val shopperIdResolver: JsonAdapter<String?>

    init {
        // The order here fixes the indices that selectName returns: shopperId is 0, shopId is 1
        // and item is 2, and the when in fromJson relies on them.
        this.options = JsonReader.Options.of("shopperId",  "shopId",  "item")
        this.shopperIdResolver = moshi.adapter(String::class.java, emptySet(), "shopperId")
        this.searchLookup = moshi.adapter(CartItem::class.java, emptySet(), "item")
    }

    override fun fromJson(reader: JsonReader): CartAddRequest? {
        reader.beginObject()
        var shopperId: String? = null
        var shopId: String? = null
        var item: CartItem? = null
        while (reader.hasNext()) {
            val selection = reader.selectName(this.options)
            if (selection == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (selection) {
                0 -> {
                    shopperId = this.shopperIdResolver.fromJson(reader)
                }
                1 -> {
                    shopId = this.shopperIdResolver.fromJson(reader)
                }
                2 -> {
                    // A JSON null for item is rejected at once, while a missing item key is caught
                    // only after the loop ends.
                    item = this.searchLookup.fromJson(reader) ?: throw Util.unexpectedNull("item", "item", reader)
                }
            }
        }
        reader.endObject()
        val resolvedItem = item ?: throw Util.missingProperty("item", "item", reader)
        return CartAddRequest(shopperId, shopId, resolvedItem)
    }

    override fun toJson(writer: JsonWriter, value: CartAddRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shopperId")
        this.shopperIdResolver.toJson(writer, value.shopperId)
        writer.name("shopId")
        this.shopperIdResolver.toJson(writer, value.shopId)
        writer.name("item")
        this.searchLookup.toJson(writer, value.item)
        writer.endObject()
    }

    /**
     * The capacity of 36 is exactly the length of the appended text: 21 for the prefix, 14 for the
     * class name and 1 for the bracket.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(CartAddRequest)")
    }
}

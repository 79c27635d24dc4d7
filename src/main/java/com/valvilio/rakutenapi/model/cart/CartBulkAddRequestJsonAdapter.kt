/*
 * Converts CartBulkAddRequest to and from JSON. It builds a parameterized Map<String,
 * List<CartItem>> adapter so that Moshi reads the nested cart_items object through the CartItem
 * adapter. Reading skips unknown keys and fails unless cart_items appears with a non-null value.
 * Writing emits shopperId and then cart_items.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartBulkAddRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartBulkAddRequest>() {
    @JvmField
    val stringAdapter: JsonAdapter<String?>
    @JvmField
    val cartItemsAdapter: JsonAdapter<Map<String, List<CartItem>>?>
    @JvmField
    val options: JsonReader.Options

    init {
        // Index 0 is shopperId and index 1 is cart_items; selectName gives -1 for any other key.
        options = JsonReader.Options.of("shopperId", "cart_items")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "shopperId")
        // Map<String, List<CartItem>>
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Types.newParameterizedType(List::class.java, CartItem::class.java)
        )
        cartItemsAdapter = moshi.adapter(type, emptySet(), "cartItems")
    }

    override fun fromJson(reader: JsonReader): CartBulkAddRequest {
        var shopperId: String? = null
        var cartItems: Map<String, List<CartItem>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // With only two options, these three branches cover every value selectName can return.
            when (reader.selectName(options)) {
                0 -> shopperId = stringAdapter.fromJson(reader)
                1 -> cartItems = cartItemsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cartItems", "cart_items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The error names both the Kotlin property cartItems and the JSON key cart_items, so an
        // object such as {"shopperId":"a"} fails here.
        val requiredItems = cartItems ?: throw Util.missingProperty("cartItems", "cart_items", reader)
        return CartBulkAddRequest(shopperId, requiredItems)
    }

    override fun toJson(writer: JsonWriter, value: CartBulkAddRequest?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("shopperId")
        stringAdapter.toJson(writer, value.shopperId)
        writer.name("cart_items")
        cartItemsAdapter.toJson(writer, value.cartItems)
        writer.endObject()
    }

    /**
     * The capacity of 40 matches the appended text: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(CartBulkAddRequest)")
    }
}

/*
 * Converts CartItem to and from JSON, reusing one String adapter for the six text fields and a
 * boxed Int adapter for quantities. Every key is optional on read: absent keys stay null, unknown
 * keys are skipped and nothing is validated, so {} yields a CartItem of all nulls. Writing names
 * all seven keys in declaration order.
 */
package com.valvilio.rakutenapi.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CartItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartItem>() {

    @JvmField
    val options: JsonReader.Options
    @JvmField
    val stringAdapter: JsonAdapter<String?>
    @JvmField
    val integerAdapter: JsonAdapter<Int?>

    init {
        // The option order sets the indices that the when in fromJson uses, from merchantId at 0
        // to baseSku at 6. Reordering one list without the other would swap fields.
        val opts: JsonReader.Options = JsonReader.Options.of("merchantId",  "itemId",  "itemVariantId",  "price",  "currency",  "quantities",  "baseSku")
        this.options = opts
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "merchantId")
        // javaObjectType asks Moshi for the boxed Integer adapter rather than the primitive one,
        // so that quantities can read as null.
        this.integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "quantities")
    }

    override fun fromJson(reader: JsonReader): CartItem? {
        var merchantId: String? = null
        var itemId: String? = null
        var itemVariantId: String? = null
        var price: String? = null
        var currency: String? = null
        var quantities: Int? = null
        var baseSku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selection = reader.selectName(this.options)
            if (selection == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // Fetched once per name, because six of the seven branches read a String.
            val adapter = this.stringAdapter
            when (selection) {
                0 -> {
                    merchantId = adapter.fromJson(reader)
                }
                1 -> {
                    itemId = adapter.fromJson(reader)
                }
                2 -> {
                    itemVariantId = adapter.fromJson(reader)
                }
                3 -> {
                    price = adapter.fromJson(reader)
                }
                4 -> {
                    currency = adapter.fromJson(reader)
                }
                5 -> {
                    // A quantity given as a non-integer such as 1.5 makes the Int adapter throw
                    // rather than round.
                    quantities = this.integerAdapter.fromJson(reader)
                }
                6 -> {
                    baseSku = adapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return CartItem(merchantId, itemId, itemVariantId, price, currency, quantities, baseSku)
    }

    override fun toJson(writer: JsonWriter, value: CartItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merchantId")
        val merchantId = value.merchantId
        val stringAdapter = this.stringAdapter
        stringAdapter.toJson(writer, merchantId)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("itemVariantId")
        stringAdapter.toJson(writer, value.itemVariantId)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        // Null quantities and null strings pass straight to their adapters, so the writer's
        // serializeNulls setting decides whether their keys appear.
        writer.name("quantities")
        val intAdapter = this.integerAdapter
        intAdapter.toJson(writer, value.quantities)
        writer.name("baseSku")
        stringAdapter.toJson(writer, value.baseSku)
        writer.endObject()
    }

    /**
     * The capacity of 30 equals 21 + 8 + 1, the length of the appended text.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(CartItem)")
    }
}

/*
 * Converts between JSON objects with 29 snake_case string keys and Review instances for Moshi.
 * fromJson matches each key against options, reads its value through the one shared String adapter
 * into a local, and clears that key's bit in mask0. After endObject, the mask decides between
 * calling the full Review constructor directly and calling Kotlin's synthetic default-argument
 * constructor, which is found by reflection once and kept in cachedConstructor. toJson writes all
 * 29 keys in the same order as options. A key's index in options, its when branch, its bit and its
 * constructor position must stay in step.
 */
package com.valvilio.rakutenapi.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Review]
 */
class ReviewJsonAdapter(moshi: Moshi) : JsonAdapter<Review>() {
    /**
     * selectName returns a key's position in this list, so index n here is both the when branch n
     * in fromJson and bit n of mask0; 29 keys fit in one Int mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("age", "audit_state", "buy_state",
            "created_at", "item_id", "item_name", "item_url", "mall_id",
            "merchant_id", "modify_state", "nickname", "open_state", "order_date",
            "order_id", "order_number", "reply", "reply_created_at", "reply_state",
            "reply_updated_at", "review", "review_type", "score", "sex",
            "shop_id", "shop_name", "shop_url", "title", "unique_id", "updated_at")
    override fun toString(): String = "GeneratedJsonAdapter(Review)"
    /**
     * Every Review field is a String, so this single adapter reads and writes all 29 of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "age")
    
    /**
     * Starts with every bit of mask0 set and clears bit n when the field at index n is read, so
     * after the loop a set bit marks a field that was absent and should keep its constructor
     * default.
     */
    override fun fromJson(reader: JsonReader): Review {
        // beginObject throws if the next token does not start an object, so a JSON array or a
        // scalar fails here before any field is read.
        reader.beginObject()
        var mask0 = -1
        var age: String ? = null
        var auditState: String ? = null
        var buyState: String ? = null
        var createdAt: String ? = null
        var itemId: String ? = null
        var itemName: String ? = null
        var itemUrl: String ? = null
        var mallId: String ? = null
        var merchantId: String ? = null
        var modifyState: String ? = null
        var nickname: String ? = null
        var openState: String ? = null
        var orderDate: String ? = null
        var orderId: String ? = null
        var orderNumber: String ? = null
        var reply: String ? = null
        var replyCreatedAt: String ? = null
        var replyState: String ? = null
        var replyUpdatedAt: String ? = null
        var review: String ? = null
        var reviewType: String ? = null
        var score: String ? = null
        var sex: String ? = null
        var shopId: String ? = null
        var shopName: String ? = null
        var shopUrl: String ? = null
        var title: String ? = null
        var uniqueId: String ? = null
        var updatedAt: String ? = null
        // Keys are taken in whatever order the JSON gives them; a repeated key overwrites the
        // earlier value and clears a bit that is already cleared, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped
                    // before its value; unknown keys are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared whatever value comes back, so a key present in the JSON
                    // never falls back to the constructor default, even when the value read is
                    // null.
                    age = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    auditState = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    buyState = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    createdAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    itemId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    itemName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    itemUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    mallId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    merchantId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    modifyState = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    nickname = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    openState = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    orderDate = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    orderId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    orderNumber = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    reply = this.stringAdapter.fromJson(reader)
                    // From bit 15 on, the mask is written as a negative literal: 1 shl 15 is
                    // 32768, and its inverse is -32769, the same as 32768.inv().
                    mask0 = mask0 and -32769
                }
                16 -> {
                    replyCreatedAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    replyState = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    replyUpdatedAt = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    review = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    reviewType = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    score = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    sex = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    shopId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    shopName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    shopUrl = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    uniqueId = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    updatedAt = this.stringAdapter.fromJson(reader)
                    // Bit 28 is 268435456, and its inverse is -268435457; this is the highest bit
                    // the keys use.
                    mask0 = mask0 and -268435457
                }
            }
        }
        // The hasNext loop ends only at the closing brace, after every key has been read or
        // skipped, so endObject finds the reader where it expects.
        reader.endObject()
        // When all 29 low bits are cleared, only bits 29 to 31 remain set, which is 0xE0000000, or
        // -536870912 as an Int; the test holds exactly when every key was seen and no default is
        // needed.
        if (mask0 == -536870912) {
            return Review(age, auditState, buyState, createdAt, itemId,
                itemName, itemUrl, mallId, merchantId,
                modifyState, nickname, openState, orderDate,
                orderId, orderNumber, reply, replyCreatedAt,
                replyState, replyUpdatedAt, review, reviewType,
                score, sex, shopId, shopName,
                shopUrl, title, uniqueId, updatedAt)
        }
        else {
            // At least one key was missing, so the synthetic constructor Kotlin emits for default
            // arguments is used; it takes the 29 values, an Int mask and a
            // DefaultConstructorMarker, and applies the default to each parameter whose bit is
            // set.
            val constructor0 = cachedConstructor ?: Review::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                        // Reflection runs only until the first lookup is stored; two threads may
                        // both look up before either one stores, and each then stores the same
                        // constructor.
                        this.cachedConstructor = it
            }

            // For example, JSON holding only age and title clears bits 0 and 26, so the other 27
            // parameters take their defaults; the trailing null fills the marker slot.
            return constructor0.newInstance(age, auditState, buyState, createdAt,
                itemId, itemName, itemUrl, mallId,
                merchantId, modifyState, nickname, openState,
                orderDate, orderId, orderNumber, reply,
                replyCreatedAt, replyState, replyUpdatedAt, review,
                reviewType, score, sex, shopId,
                shopName, shopUrl, title, uniqueId,
                updatedAt, mask0, null)
        }
    }
    
    /**
     * Null is rejected here; wrapping this adapter with nullSafe() lets a null Review be written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Review ?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each name is followed at once by its
        // value, because JsonWriter expects a value after every name.
        writer.beginObject()
        writer.name("age")
        this.stringAdapter.toJson(writer, value_.age)
        writer.name("audit_state")
        this.stringAdapter.toJson(writer, value_.auditState)
        writer.name("buy_state")
        this.stringAdapter.toJson(writer, value_.buyState)
        writer.name("created_at")
        this.stringAdapter.toJson(writer, value_.createdAt)
        writer.name("item_id")
        this.stringAdapter.toJson(writer, value_.itemId)
        writer.name("item_name")
        this.stringAdapter.toJson(writer, value_.itemName)
        writer.name("item_url")
        this.stringAdapter.toJson(writer, value_.itemUrl)
        writer.name("mall_id")
        this.stringAdapter.toJson(writer, value_.mallId)
        writer.name("merchant_id")
        this.stringAdapter.toJson(writer, value_.merchantId)
        writer.name("modify_state")
        this.stringAdapter.toJson(writer, value_.modifyState)
        writer.name("nickname")
        this.stringAdapter.toJson(writer, value_.nickName)
        writer.name("open_state")
        this.stringAdapter.toJson(writer, value_.openState)
        writer.name("order_date")
        this.stringAdapter.toJson(writer, value_.orderDate)
        writer.name("order_id")
        this.stringAdapter.toJson(writer, value_.orderId)
        writer.name("order_number")
        this.stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("reply")
        this.stringAdapter.toJson(writer, value_.reply)
        writer.name("reply_created_at")
        this.stringAdapter.toJson(writer, value_.replyCreatedAt)
        writer.name("reply_state")
        this.stringAdapter.toJson(writer, value_.replyState)
        writer.name("reply_updated_at")
        this.stringAdapter.toJson(writer, value_.replyUpdatedAt)
        writer.name("review")
        this.stringAdapter.toJson(writer, value_.review)
        writer.name("review_type")
        this.stringAdapter.toJson(writer, value_.reviewType)
        writer.name("score")
        this.stringAdapter.toJson(writer, value_.score)
        writer.name("sex")
        this.stringAdapter.toJson(writer, value_.sex)
        writer.name("shop_id")
        this.stringAdapter.toJson(writer, value_.shopId)
        writer.name("shop_name")
        this.stringAdapter.toJson(writer, value_.shopName)
        writer.name("shop_url")
        this.stringAdapter.toJson(writer, value_.shopUrl)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("unique_id")
        this.stringAdapter.toJson(writer, value_.uniqueId)
        writer.name("updated_at")
        this.stringAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
    
    /**
     * Volatile, so a constructor stored by one thread is seen by other threads using this adapter.
     */
    @Volatile
    private var cachedConstructor: Constructor<Review> ? = null
}

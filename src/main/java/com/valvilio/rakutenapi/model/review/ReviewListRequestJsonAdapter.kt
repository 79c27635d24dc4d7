/*
 * Reads and writes ReviewListRequest as a JSON object, matching keys through a fixed name table
 * whose positions are the indexes the branches of fromJson handle. fromJson collects the seven
 * properties into locals and records in a bit mask which defaulted ones were seen. It then builds
 * the object either through the primary constructor or through a reflected defaults constructor
 * that it looks up once and caches. toJson writes every property in the same key order, handing
 * values to the adapters obtained from Moshi at construction.
 */
package com.valvilio.rakutenapi.model.review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewListRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewListRequest>() {

    /**
     * Order matters: positions 0 to 6 here are the values selectName returns and must match the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf(
            "mallId",
            "review_type",
            "merchant_id",
            "shop_id",
            "item_id",
            "hits",
            "page"))

    /**
     * Shared by mallId and merchantId; their branches throw when it yields null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "mallId")

    private val reviewTypeAdapter: JsonAdapter<ReviewListRequest.ReviewType> =
        moshi.adapter(ReviewListRequest.ReviewType::class.java, emptySet(),
        "reviewType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shopId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "hits")

    /**
     * Looked up lazily by reflection and reused across calls; volatile publishes it to other
     * threads, and a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ReviewListRequest>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReviewListRequest)"
    }

    override fun fromJson(reader: JsonReader): ReviewListRequest {
        var mallId: String? = null
        var reviewType: ReviewListRequest.ReviewType? = null
        var merchantId: String? = null
        var shopId: String? = null
        var itemId: String? = null
        var hits: Int? = null
        var page: Int? = null
        // Set bits select constructor defaults; a bit is cleared once its property is read
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            // Returns -1 for any key not in options, so unknown keys and their values are skipped
            // instead of failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required key fails here, while an absent key
                    // fails after the loop with missingProperty.
                    mallId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "mallId",
                            "mallId",
                            reader
                        )
                }

                1 -> {
                    reviewType = reviewTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reviewType",
                            "review_type",
                            reader
                        )
                }

                2 -> {
                    merchantId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "merchantId",
                            "merchant_id",
                            reader
                        )
                }

                3 -> shopId = nullableStringAdapter.fromJson(reader)

                4 -> itemId = nullableStringAdapter.fromJson(reader)

                5 -> {
                    // Bit 5 matches hits, the sixth constructor parameter; the bit is cleared even
                    // when the value is null, so an explicit null keeps null instead of the
                    // default 10.
                    hits = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {

                    page = nullableIntAdapter.fromJson(reader)
                    // Bit 6 matches page; with both bits cleared, -1 becomes 0xffffff9f, the value
                    // checked after the loop.
                    mask = mask and 0x00000040.inv()
                }
            }
        }

        reader.endObject()

        // All defaulted properties were present, so the primary constructor can be used
        if (mask == 0xffffff9f.toInt()) {
            // Required properties are checked in declaration order, so only the first missing one
            // is reported.
            if (mallId == null) {
                throw Util.missingProperty("mallId", "mallId", reader)
            } else if (reviewType == null) {
                throw Util.missingProperty("reviewType", "review_type", reader)
            } else if (merchantId == null) {
                throw Util.missingProperty("merchantId", "merchant_id", reader)
            }

            return ReviewListRequest(mallId, reviewType, merchantId, shopId, itemId, hits, page)
        } else {
            // Reached when hits or page was absent; for example, sending only hits leaves mask
            // 0xffffffdf, and the set bit 6 makes the constructor use page = 1.
            var localConstructor: Constructor<ReviewListRequest>? = this.cachedConstructor
            if (localConstructor == null) {
                // The defaults constructor takes the seven properties, then the int mask and a
                // marker parameter, as listed below.
                localConstructor = ReviewListRequest::class.java.getDeclaredConstructor(
                    *arrayOf(
                            String::class.java,
                            ReviewListRequest.ReviewType::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaObjectType,
                            Int::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER) as Array<Class<*>>)

                this.cachedConstructor = localConstructor
            }

            if (mallId == null) {
                throw Util.missingProperty("mallId", "mallId", reader)
            } else if (reviewType == null) {
                throw Util.missingProperty("reviewType", "review_type", reader)
            } else if (merchantId == null) {
                throw Util.missingProperty("merchantId", "merchant_id", reader)
            }

            // The trailing null fills the marker slot; for each set mask bit the constructor
            // ignores the passed value and applies that property's default.
            val instance = localConstructor.newInstance(*arrayOf<Any?>(mallId, reviewType, merchantId,
                    shopId, itemId, hits, page, mask, null))

            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReviewListRequest?) {
        // Writes all seven keys in options order; null optional values are handed to the nullable
        // adapters rather than left out here.
        if (value_ != null) {
            writer.beginObject()
            writer.name("mallId")
            stringAdapter.toJson(writer, value_.mallId)
            writer.name("review_type")
            reviewTypeAdapter.toJson(writer, value_.reviewType)
            writer.name("merchant_id")
            stringAdapter.toJson(writer, value_.merchantId)
            writer.name("shop_id")
            nullableStringAdapter.toJson(writer, value_.shopId)
            writer.name("item_id")
            nullableStringAdapter.toJson(writer, value_.itemId)
            writer.name("hits")
            nullableIntAdapter.toJson(writer, value_.hits)
            writer.name("page")
            nullableIntAdapter.toJson(writer, value_.page)
            writer.endObject()

            return
        } else {
            // A null request is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }
}

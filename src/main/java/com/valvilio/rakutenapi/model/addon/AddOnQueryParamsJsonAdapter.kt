/*
 * Converts AddOnQueryParams to and from JSON while keeping the Kotlin defaults of parameters whose
 * keys are absent. fromJson records in a bit mask which optional keys were read. If all four were
 * read it calls the primary constructor directly. Otherwise it calls the data class's defaults
 * constructor by reflection, so absent keys take their declared defaults. That constructor is
 * looked up once and cached in constructorRef, and toJson writes all seven names in order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class AddOnQueryParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnQueryParams>() {
    /**
     * Indices 0 to 6 match the constructor parameter positions, so optional indices 3 to 6
     * correspond to mask bits 0x08 to 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "campaignId",
        "merchantId",
        "shopId",
        "itemId",
        "inStockOnly",
        "visibility",
        "size",
    )

    /**
     * Used for the three required ids; the fromJson branches still check for a JSON null and
     * throw.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "campaignId"
        )

    /**
     * Shared by itemId and size.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "itemId"
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "inStockOnly"
        )

    private val visibilityAdapter: JsonAdapter<Visibility?> =
        moshi.adapter<Visibility?>(
            Visibility::class.java,
            emptySet(),
            "visibility"
        )

    /**
     * Lazily cached reflective constructor; volatile so other threads see the stored reference.
     * Threads racing on first use may each look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddOnQueryParams>? = null

    override fun fromJson(reader: JsonReader): AddOnQueryParams {
        var campaignId: String? = null
        var merchantId: String? = null
        var shopId: String? = null
        var itemId: String? = null
        var inStockOnly: Boolean? = null
        var visibility: Visibility? = null
        var size: String? = null
        // All bits set means every parameter starts as "use the default"; each optional key that
        // is read clears its own bit, and bits 0 to 2 for the required ids are never cleared.
        var mask0 = -0x1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // campaignId required string
                    campaignId = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value is rejected here by
                    // unexpectedNull, unlike an absent key, which is caught after the loop by
                    // missingProperty.
                    if (campaignId == null) {
                        throw unexpectedNull("campaignId", "campaignId", reader)
                    }
                }

                1 -> {
                    // merchantId required string
                    merchantId = stringAdapter.fromJson(reader)
                    if (merchantId == null) {
                        throw unexpectedNull("merchantId", "merchantId", reader)
                    }
                }

                2 -> {
                    // shopId required string
                    shopId = stringAdapter.fromJson(reader)
                    if (shopId == null) {
                        throw unexpectedNull("shopId", "shopId", reader)
                    }
                }

                3 -> {
                    // itemId optional string
                    itemId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit
                    // "itemId": null is kept as null.
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    // inStockOnly optional param
                    inStockOnly = booleanAdapter.fromJson(reader)
                    // Example: "inStockOnly": null clears 0x10 and yields null, while omitting the
                    // key leaves the bit set so the default true applies.
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    // visibility optional param
                    visibility = visibilityAdapter.fromJson(reader)
                    // Likewise an absent visibility becomes Visibility.LIVE, but an explicit null
                    // stays null.
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    // size optional param
                    size = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x08, 0x10, 0x20 and 0x40 cleared is 0xffffff87; any other value means at
        // least one optional key was absent, for example a missing size leaves 0x40 set and gives
        // 0xffffffc7.
        if (mask0 == 0xffffff87.toInt()) {
            // All optional params present.
            return AddOnQueryParams(
                campaignId = campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
                merchantId = merchantId ?: throw missingProperty("merchantId", "merchantId", reader),
                shopId = shopId ?: throw missingProperty("shopId", "shopId", reader),
                itemId = itemId,
                inStockOnly = inStockOnly,
                visibility = visibility,
                size = size,
            )
        } else {
            @Suppress("UNCHECKED_CAST")  // Will not return null.
            val localConstructor = run {
                var accessor = constructorRef
                if (accessor == null) {
                    // The seven property types followed by an int mask and the marker type that
                    // Kotlin adds to a constructor with default arguments; this must match
                    // AddOnQueryParams exactly or getDeclaredConstructor throws
                    // NoSuchMethodException.
                    accessor = AddOnQueryParams::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        java.lang.Boolean::class.java,
                        Visibility::class.java,
                        String::class.java,
                        java.lang.Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    constructorRef = accessor
                }
                accessor
            }
            // A missing id throws missingProperty before the call; the trailing null fills the
            // marker argument, and each set bit in mask0 makes the constructor use the declared
            // default for that position.
            return localConstructor.newInstance(
                campaignId ?: throw missingProperty("campaignId", "campaignId", reader),
                merchantId ?: throw missingProperty("merchantId", "merchantId", reader),
                shopId ?: throw missingProperty("shopId", "shopId", reader),
                itemId,
                inStockOnly,
                visibility,
                size,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, including defaults filled in by fromJson, so the output does not show
     * which keys the input left out; a null value itself throws.
     */
    override fun toJson(writer: JsonWriter, value_: AddOnQueryParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("campaignId")
        stringAdapter.toJson(writer, value_.campaignId)

        writer.name("merchantId")
        stringAdapter.toJson(writer, value_.merchantId)

        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)

        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)

        writer.name("inStockOnly")
        booleanAdapter.toJson(writer, value_.inStockOnly)

        writer.name("visibility")
        visibilityAdapter.toJson(writer, value_.visibility)

        writer.name("size")
        nullableStringAdapter.toJson(writer, value_.size)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddOnQueryParams)"
}

/*
 * Converts one AddonItem between a JSON object and the Kotlin model using Moshi. Nested values go
 * to child adapters that are fetched from the Moshi instance once, at construction, and reused on
 * every call. fromJson matches each key against a fixed options table and stores the decoded value
 * in a local. It skips unknown keys and builds the item from those locals at the end. toJson
 * writes all twelve keys back in that same order.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class AddOnBulkGetResponse_ShopAddonItem_AddonItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddOnBulkGetResponse.ShopAddonItem.AddonItem>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this exact order. For example, "variantLabels" is at index 10 counting
     * from zero, so it lands in branch 10. Adding or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("baseSku", "defaultPricingHigh", "defaultPricingLow", "images", "itemId", "labelIds",
            "labels", "name", "rakutenCategoryId", "review", "variantLabels", "variants")

    /**
     * This one adapter is shared by the three string fields baseSku, itemId and name.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "baseSku")

    /**
     * Shared by defaultPricingHigh and defaultPricingLow, which have the same type.
     */
    private val defaultPricingAdapter: JsonAdapter<DefaultPricing> =
        moshi.adapter(DefaultPricing::class.java, emptySet(), "defaultPricingHigh")

    private val imagesAdapter: JsonAdapter<List<Image?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")

    /**
     * Shared by labelIds and variantLabels, since both are lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "labelIds")

    private val labelsAdapter: JsonAdapter<List<Label?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Label::class.java), emptySet(), "labels")

    /**
     * Looks up the boxed Integer class, so the adapter's type is a nullable Int rather than a
     * primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rakutenCategoryId")

    private val reviewAdapter: JsonAdapter<Review> =
        moshi.adapter(Review::class.java, emptySet(), "review")

    private val variantsAdapter: JsonAdapter<List<Variant?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Variant::class.java), emptySet(), "variants")

    @Suppress("PropertyName", "NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): AddOnBulkGetResponse.ShopAddonItem.AddonItem {
        // Every local starts as null, so a key missing from the input leaves the matching
        // constructor argument null instead of failing.
        var baseSku: String? = null
        var defaultPricingHigh: DefaultPricing? = null
        var defaultPricingLow: DefaultPricing? = null
        var images: List<Image?>? = null
        var itemId: String? = null
        var labelIds: List<String?>? = null
        var labels: List<Label?>? = null
        var name: String? = null
        var rakutenCategoryId: Int? = null
        var review: Review? = null
        var variantLabels: List<String?>? = null
        var variants: List<Variant?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned again, so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> baseSku = stringAdapter.fromJson(reader)
                1 -> defaultPricingHigh = defaultPricingAdapter.fromJson(reader)
                2 -> defaultPricingLow = defaultPricingAdapter.fromJson(reader)
                3 -> images = imagesAdapter.fromJson(reader)
                4 -> itemId = stringAdapter.fromJson(reader)
                5 -> labelIds = stringListAdapter.fromJson(reader)
                6 -> labels = labelsAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> rakutenCategoryId = integerAdapter.fromJson(reader)
                9 -> review = reviewAdapter.fromJson(reader)
                10 -> variantLabels = stringListAdapter.fromJson(reader)
                11 -> variants = variantsAdapter.fromJson(reader)
                // Unknown key: skip it together with its value
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name must be
                    // skipped before its value; skipping only the value would leave the reader out
                    // of step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional, so this order has to match the parameter order of
        // AddonItem's constructor.
        return AddOnBulkGetResponse.ShopAddonItem.AddonItem(
            baseSku,
            defaultPricingHigh,
            defaultPricingLow,
            images,
            itemId,
            labelIds,
            labels,
            name,
            rakutenCategoryId,
            review,
            variantLabels,
            variants
        )
    }

    @Suppress("PropertyName", "NAME_SHADOWING")
    override fun toJson(writer: JsonWriter, value: AddOnBulkGetResponse.ShopAddonItem.AddonItem?) {
        // A null item is rejected outright; callers that may hold null must use the nullSafe
        // wrapper named in the message.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // All twelve names are written on every call, whatever the field values are, and in the
        // same order as the options table.
        writer.beginObject()

        writer.name("baseSku")
        stringAdapter.toJson(writer, value.baseSku)

        writer.name("defaultPricingHigh")
        defaultPricingAdapter.toJson(writer, value.defaultPricingHigh)

        writer.name("defaultPricingLow")
        defaultPricingAdapter.toJson(writer, value.defaultPricingLow)

        writer.name("images")
        imagesAdapter.toJson(writer, value.images)

        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)

        writer.name("labelIds")
        stringListAdapter.toJson(writer, value.labelIds)

        writer.name("labels")
        labelsAdapter.toJson(writer, value.labels)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("rakutenCategoryId")
        integerAdapter.toJson(writer, value.rakutenCategoryId)

        writer.name("review")
        reviewAdapter.toJson(writer, value.review)

        writer.name("variantLabels")
        stringListAdapter.toJson(writer, value.variantLabels)

        writer.name("variants")
        variantsAdapter.toJson(writer, value.variants)

        writer.endObject()
    }

    /**
     * The capacity 66 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 44 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(66) {
            append("GeneratedJsonAdapter(").append("AddOnBulkGetResponse.ShopAddonItem.AddonItem")
            append(')')
        }
}

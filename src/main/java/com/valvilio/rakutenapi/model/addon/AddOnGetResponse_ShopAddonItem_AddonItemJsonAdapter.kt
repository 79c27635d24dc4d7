/*
 * Converts the nested add-on item of an add-on get response to and from JSON with Moshi, mapping
 * fourteen JSON names to constructor arguments. The options table fixes each name's index, and the
 * branches in fromJson depend on that same order. Adding a property therefore means changing the
 * table, a branch, the constructor call and toJson together. Each child adapter is built once from
 * the Moshi instance in the constructor and reused on every call, and properties of the same type
 * share one adapter. No property is checked for presence or null, so a missing key leaves its
 * argument null.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class AddOnGetResponse_ShopAddonItem_AddonItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnGetResponse.ShopAddonItem.AddonItem>() {
    /**
     * The position of each name here is the value selectName returns, for example "itemId" is 4
     * and "variants" is 13; reordering this list without renumbering fromJson would route values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "defaultPricingHigh",
        "defaultPricingLow",
        "duration",
        "images",
        "itemId",
        "labelIds",
        "labels",
        "name",
        "rakutenCategoryId",
        "review",
        "searchableEndTime",
        "searchableStartTime",
        "variantLabels",
        "variants",
    )

    /**
     * Used for both defaultPricingHigh and defaultPricingLow; the last argument only names the
     * field in Moshi's error messages.
     */
    private val defaultPricingAdapter: JsonAdapter<DefaultPricing> =
        moshi.adapter<DefaultPricing>(
            DefaultPricing::class.java,
            emptySet(),
            "defaultPricingHigh"
        )

    private val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter<Duration>(
            Duration::class.java,
            emptySet(),
            "duration"
        )

    private val imagesAdapter: JsonAdapter<List<Image>> =
        moshi.adapter<List<Image>>(
            Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(),
            "images"
        )

    /**
     * Shared by itemId and name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "itemId"
        )

    /**
     * Shared by labelIds and variantLabels.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "labelIds"
        )

    private val labelListAdapter: JsonAdapter<List<Label>> =
        moshi.adapter<List<Label>>(
            Types.newParameterizedType(List::class.java, Label::class.java),
            emptySet(),
            "labels"
        )

    /**
     * Asks for the boxed Integer type so that a JSON null maps to a Kotlin null instead of needing
     * a primitive int.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "rakutenCategoryId"
        )

    private val reviewAdapter: JsonAdapter<Review?> =
        moshi.adapter<Review?>(
            Review::class.java,
            emptySet(),
            "review"
        )

    /**
     * Shared by both searchable times; Moshi has no built-in java.util.Date adapter, so the Moshi
     * passed in must have one registered or building this adapter fails.
     */
    private val dateAdapter: JsonAdapter<Date?> =
        moshi.adapter<Date?>(
            Date::class.java,
            emptySet(),
            "searchableEndTime"
        )

    private val variantListAdapter: JsonAdapter<List<Variant>?> =
        moshi.adapter<List<Variant>?>(
            Types.newParameterizedType(List::class.java, Variant::class.java),
            emptySet(),
            "variants"
        )

    /**
     * Builds the item from whatever keys appear, in any order; a repeated key overwrites the
     * earlier value and a key that never appears leaves its field null. Although the return type
     * is nullable, it returns an object or throws from a child adapter.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): AddOnGetResponse.ShopAddonItem.AddonItem? {
        var defaultPricingHigh: DefaultPricing? = null
        var defaultPricingLow: DefaultPricing? = null
        var duration: Duration? = null
        var images: List<Image>? = null
        var itemId: String? = null
        var labelIds: List<String>? = null
        var labels: List<Label>? = null
        var name: String? = null
        var rakutenCategoryId: Int? = null
        var review: Review? = null
        var searchableEndTime: Date? = null
        var searchableStartTime: Date? = null
        var variantLabels: List<String>? = null
        var variants: List<Variant>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not in options; both the name and its whole value, including
            // any nested object or array, must be consumed or the reader would be out of step at
            // the next hasNext.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    defaultPricingHigh = defaultPricingAdapter.fromJson(reader)
                }

                1 -> {
                    defaultPricingLow = defaultPricingAdapter.fromJson(reader)
                }

                2 -> {
                    duration = durationAdapter.fromJson(reader)
                }

                3 -> {
                    images = imagesAdapter.fromJson(reader)
                }

                4 -> {
                    itemId = stringAdapter.fromJson(reader)
                }

                5 -> {
                    labelIds = stringListAdapter.fromJson(reader)
                }

                6 -> {
                    labels = labelListAdapter.fromJson(reader)
                }

                7 -> {
                    name = stringAdapter.fromJson(reader)
                }

                8 -> {
                    rakutenCategoryId = integerAdapter.fromJson(reader)
                }

                9 -> {
                    review = reviewAdapter.fromJson(reader)
                }

                10 -> {
                    searchableEndTime = dateAdapter.fromJson(reader)
                }

                11 -> {
                    searchableStartTime = dateAdapter.fromJson(reader)
                }

                12 -> {
                    variantLabels = stringListAdapter.fromJson(reader)
                }

                13 -> {
                    variants = variantListAdapter.fromJson(reader)
                }
            }
        }
        // Closes this object so the reader is left just after it for the caller, such as an
        // enclosing list adapter.
        reader.endObject()
        return AddOnGetResponse.ShopAddonItem.AddonItem(
            defaultPricingHigh = defaultPricingHigh,
            defaultPricingLow = defaultPricingLow,
            duration = duration,
            images = images,
            itemId = itemId,
            labelIds = labelIds,
            labels = labels,
            name = name,
            rakutenCategoryId = rakutenCategoryId,
            review = review,
            searchableEndTime = searchableEndTime,
            searchableStartTime = searchableStartTime,
            variantLabels = variantLabels,
            variants = variants,
        )
    }

    /**
     * Writes all fourteen names in the same order as options, handing null properties to the child
     * adapters unchanged; a null item itself is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: AddOnGetResponse.ShopAddonItem.AddonItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultPricingHigh")
        defaultPricingAdapter.toJson(writer, value_.defaultPricingHigh)

        writer.name("defaultPricingLow")
        defaultPricingAdapter.toJson(writer, value_.defaultPricingLow)

        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)

        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)

        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)

        writer.name("labelIds")
        stringListAdapter.toJson(writer, value_.labelIds)

        writer.name("labels")
        labelListAdapter.toJson(writer, value_.labels)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("rakutenCategoryId")
        integerAdapter.toJson(writer, value_.rakutenCategoryId)

        writer.name("review")
        reviewAdapter.toJson(writer, value_.review)

        writer.name("searchableEndTime")
        dateAdapter.toJson(writer, value_.searchableEndTime)

        writer.name("searchableStartTime")
        dateAdapter.toJson(writer, value_.searchableStartTime)

        writer.name("variantLabels")
        stringListAdapter.toJson(writer, value_.variantLabels as List<String>?)

        writer.name("variants")
        variantListAdapter.toJson(writer, value_.variants)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(AddOnGetResponse.ShopAddonItem.AddonItem)"
}

/*
 * Converts ShopItemResponse.ShopItem to and from JSON with Moshi, covering 35 named fields. The
 * constructor asks the given Moshi once for one adapter per distinct value type, and several
 * fields share the same adapter. fromJson walks the object key by key, uses the Options table to
 * pick a slot, and builds the item from whatever slots were filled. toJson emits all 35 keys in
 * table order through the same adapters. Adding a field means changing the name table, a local, a
 * when branch, the constructor call and the writer together.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.ShippingMethod
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopItemResponse_ShopItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShopItemResponse.ShopItem>() {

    /**
     * Each name's index is the number that selectName returns, so the order here must match the
     * when branches in fromJson exactly. baseSku is 0 and videoUrl is 34, giving 35 entries. Moshi
     * pre-encodes these names so a match needs no String allocation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "baseSku",
        "descriptionHtml",
        "duration",
        "images",
        "itemId",
        "merchantId",
        "name",
        "searchableEndTime",
        "searchableStartTime",
        "shopId",
        "variantLabels",
        "variants",
        "isInventoryHidden",
        "brand",
        "campaigns",
        "createDateTime",
        "isCancellable",
        "isReturnable",
        "isTaxFree",
        "lastModified",
        "rakutenCategory",
        "rakutenCategoryId",
        "shopPaymentMethods",
        "shopShippingMethods",
        "shortId",
        "subDescriptionHtml",
        "tagline",
        "vatClass",
        "isAdultOnly",
        "isGiftWrappable",
        "isFreeShipping",
        "labelIds",
        "labels",
        "shopCategories",
        "videoUrl"
    )

    /**
     * One String adapter is shared by the fifteen string fields. The "baseSku" argument only
     * labels Moshi's diagnostics and does not tie the adapter to that key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "baseSku")

    private val nullableDurationAdapter: JsonAdapter<ShopItemResponse.Duration?> =
        moshi.adapter(ShopItemResponse.Duration::class.java, emptySet(), "duration")

    private val nullableListOfImageAdapter: JsonAdapter<List<ShopItemResponse.Image>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopItemResponse.Image::class.java
            ),
            emptySet(),
            "images"
        )

    /**
     * Serves both variantLabels and labelIds, which are each a list of strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "variantLabels"
        )

    private val nullableListOfVariantAdapter: JsonAdapter<List<ShopItemResponse.Variant>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopItemResponse.Variant::class.java
            ),
            emptySet(),
            "variants"
        )

    /**
     * The boxed Boolean type lets JSON null through, where the primitive boolean adapter would
     * reject it. This one instance handles all seven flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInventoryHidden")

    private val nullableListOfCampaignAdapter: JsonAdapter<List<ShopItemResponse.Campaign>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopItemResponse.Campaign::class.java
            ),
            emptySet(),
            "campaigns"
        )

    private val nullableRakutenCategoryAdapter: JsonAdapter<ShopItemResponse.RakutenCategory?> =
        moshi.adapter(ShopItemResponse.RakutenCategory::class.java, emptySet(), "rakutenCategory")

    /**
     * Used only by rakutenCategoryId. It is boxed for the same null reason as the Boolean adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "rakutenCategoryId")

    /**
     * PaymentMethod and ShippingMethod come from the shared model package and are not nested in
     * ShopItemResponse. Their element adapters are whatever the given Moshi provides.
     */
    private val nullableListOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentMethod::class.java
            ),
            emptySet(),
            "shopPaymentMethods"
        )

    private val nullableListOfShippingMethodAdapter: JsonAdapter<List<ShippingMethod>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShippingMethod::class.java
            ),
            emptySet(),
            "shopShippingMethods"
        )

    private val nullableListOfLabelAdapter: JsonAdapter<List<ShopItemResponse.Label>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopItemResponse.Label::class.java
            ),
            emptySet(),
            "labels"
        )

    private val nullableListOfShopCategoryAdapter: JsonAdapter<List<ShopItemResponse.ShopCategory>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ShopItemResponse.ShopCategory::class.java
            ),
            emptySet(),
            "shopCategories"
        )

    /**
     * Reads one JSON object and returns a ShopItem. It never rejects a missing key, because every
     * field starts as null and is only set when its key is seen. A nested value that its adapter
     * cannot parse still aborts the whole read.
     */
    override fun fromJson(reader: JsonReader): ShopItemResponse.ShopItem {
        // Each local mirrors one constructor parameter and stays null unless its key appears.
        var baseSku: String? = null
        var descriptionHtml: String? = null
        var duration: ShopItemResponse.Duration? = null
        var images: List<ShopItemResponse.Image>? = null
        var itemId: String? = null
        var merchantId: String? = null
        var name: String? = null
        var searchableEndTime: String? = null
        var searchableStartTime: String? = null
        var shopId: String? = null
        var variantLabels: List<String>? = null
        var variants: List<ShopItemResponse.Variant>? = null
        var isInventoryHidden: Boolean? = null
        var brand: String? = null
        var campaigns: List<ShopItemResponse.Campaign>? = null
        var createDateTime: String? = null
        var isCancellable: Boolean? = null
        var isReturnable: Boolean? = null
        var isTaxFree: Boolean? = null
        var lastModified: String? = null
        var rakutenCategory: ShopItemResponse.RakutenCategory? = null
        var rakutenCategoryId: Int? = null
        var shopPaymentMethods: List<PaymentMethod>? = null
        var shopShippingMethods: List<ShippingMethod>? = null
        var shortId: String? = null
        var subDescriptionHtml: String? = null
        var tagline: String? = null
        var vatClass: String? = null
        var isAdultOnly: Boolean? = null
        var isGiftWrappable: Boolean? = null
        var isFreeShipping: Boolean? = null
        var labelIds: List<String>? = null
        var labels: List<ShopItemResponse.Label>? = null
        var shopCategories: List<ShopItemResponse.ShopCategory>? = null
        var videoUrl: String? = null

        // Fails on anything but an object. The matching endObject must run only after hasNext
        // reports no more keys.
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key is simply read again and overwrites the earlier value. For example,
            // {"itemId":"a","x":1,"itemId":"b"} gives 4, then -1, then 4, so itemId ends as "b"
            // and all other fields stay null.
            when (reader.selectName(options)) {
                0 -> baseSku = nullableStringAdapter.fromJson(reader)
                1 -> descriptionHtml = nullableStringAdapter.fromJson(reader)
                2 -> duration = nullableDurationAdapter.fromJson(reader)
                3 -> images = nullableListOfImageAdapter.fromJson(reader)
                4 -> itemId = nullableStringAdapter.fromJson(reader)
                5 -> merchantId = nullableStringAdapter.fromJson(reader)
                6 -> name = nullableStringAdapter.fromJson(reader)
                7 -> searchableEndTime = nullableStringAdapter.fromJson(reader)
                8 -> searchableStartTime = nullableStringAdapter.fromJson(reader)
                9 -> shopId = nullableStringAdapter.fromJson(reader)
                10 -> variantLabels = nullableListOfStringAdapter.fromJson(reader)
                11 -> variants = nullableListOfVariantAdapter.fromJson(reader)
                12 -> isInventoryHidden = nullableBooleanAdapter.fromJson(reader)
                13 -> brand = nullableStringAdapter.fromJson(reader)
                14 -> campaigns = nullableListOfCampaignAdapter.fromJson(reader)
                15 -> createDateTime = nullableStringAdapter.fromJson(reader)
                16 -> isCancellable = nullableBooleanAdapter.fromJson(reader)
                17 -> isReturnable = nullableBooleanAdapter.fromJson(reader)
                18 -> isTaxFree = nullableBooleanAdapter.fromJson(reader)
                19 -> lastModified = nullableStringAdapter.fromJson(reader)
                20 -> rakutenCategory = nullableRakutenCategoryAdapter.fromJson(reader)
                // rakutenCategory (20) and rakutenCategoryId (21) are separate keys with separate
                // slots. Reading one never fills the other.
                21 -> rakutenCategoryId = nullableIntAdapter.fromJson(reader)
                22 -> shopPaymentMethods = nullableListOfPaymentMethodAdapter.fromJson(reader)
                23 -> shopShippingMethods = nullableListOfShippingMethodAdapter.fromJson(reader)
                24 -> shortId = nullableStringAdapter.fromJson(reader)
                25 -> subDescriptionHtml = nullableStringAdapter.fromJson(reader)
                26 -> tagline = nullableStringAdapter.fromJson(reader)
                27 -> vatClass = nullableStringAdapter.fromJson(reader)
                28 -> isAdultOnly = nullableBooleanAdapter.fromJson(reader)
                29 -> isGiftWrappable = nullableBooleanAdapter.fromJson(reader)
                30 -> isFreeShipping = nullableBooleanAdapter.fromJson(reader)
                // labelIds reuses the list-of-strings adapter declared for variantLabels.
                31 -> labelIds = nullableListOfStringAdapter.fromJson(reader)
                32 -> labels = nullableListOfLabelAdapter.fromJson(reader)
                33 -> shopCategories = nullableListOfShopCategoryAdapter.fromJson(reader)
                // 34 is the last index, so a new name appended to the table needs its own branch
                // after this one.
                34 -> videoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1 without being consumed, so the name and then its
                    // whole value, including nested arrays or objects, are skipped. Such keys are
                    // lost when the item is written back out.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for any
        // enclosing adapter.
        reader.endObject()

        // Named arguments keep each local bound to its own parameter even if the class's parameter
        // order differs from the table.
        return ShopItemResponse.ShopItem(
            baseSku = baseSku,
            descriptionHtml = descriptionHtml,
            duration = duration,
            images = images,
            itemId = itemId,
            merchantId = merchantId,
            name = name,
            searchableEndTime = searchableEndTime,
            searchableStartTime = searchableStartTime,
            shopId = shopId,
            variantLabels = variantLabels,
            variants = variants,
            isInventoryHidden = isInventoryHidden,
            brand = brand,
            campaigns = campaigns,
            createDateTime = createDateTime,
            isCancellable = isCancellable,
            isReturnable = isReturnable,
            isTaxFree = isTaxFree,
            lastModified = lastModified,
            rakutenCategory = rakutenCategory,
            rakutenCategoryId = rakutenCategoryId,
            shopPaymentMethods = shopPaymentMethods,
            shopShippingMethods = shopShippingMethods,
            shortId = shortId,
            subDescriptionHtml = subDescriptionHtml,
            tagline = tagline,
            vatClass = vatClass,
            isAdultOnly = isAdultOnly,
            isGiftWrappable = isGiftWrappable,
            isFreeShipping = isFreeShipping,
            labelIds = labelIds,
            labels = labels,
            shopCategories = shopCategories,
            videoUrl = videoUrl
        )
    }

    /**
     * A null item throws rather than writing JSON null. Callers that need null support must use
     * the nullSafe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: ShopItemResponse.ShopItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in table order, not in the order they were read. A read followed by a
        // write can therefore reorder the keys and drops any unknown ones. Null fields are still
        // named, and whether they appear in the output depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("baseSku")
        nullableStringAdapter.toJson(writer, value.baseSku)
        writer.name("descriptionHtml")
        nullableStringAdapter.toJson(writer, value.descriptionHtml)
        writer.name("duration")
        nullableDurationAdapter.toJson(writer, value.duration)
        writer.name("images")
        nullableListOfImageAdapter.toJson(writer, value.images)
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("merchantId")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("searchableEndTime")
        nullableStringAdapter.toJson(writer, value.searchableEndTime)
        writer.name("searchableStartTime")
        nullableStringAdapter.toJson(writer, value.searchableStartTime)
        writer.name("shopId")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.name("variantLabels")
        nullableListOfStringAdapter.toJson(writer, value.variantLabels)
        writer.name("variants")
        nullableListOfVariantAdapter.toJson(writer, value.variants)
        writer.name("isInventoryHidden")
        nullableBooleanAdapter.toJson(writer, value.isInventoryHidden)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("campaigns")
        nullableListOfCampaignAdapter.toJson(writer, value.campaigns)
        writer.name("createDateTime")
        nullableStringAdapter.toJson(writer, value.createDateTime)
        writer.name("isCancellable")
        nullableBooleanAdapter.toJson(writer, value.isCancellable)
        writer.name("isReturnable")
        nullableBooleanAdapter.toJson(writer, value.isReturnable)
        writer.name("isTaxFree")
        nullableBooleanAdapter.toJson(writer, value.isTaxFree)
        writer.name("lastModified")
        nullableStringAdapter.toJson(writer, value.lastModified)
        writer.name("rakutenCategory")
        nullableRakutenCategoryAdapter.toJson(writer, value.rakutenCategory)
        writer.name("rakutenCategoryId")
        // Writes through the boxed Int adapter, so a null category id takes the same null path as
        // the other fields.
        nullableIntAdapter.toJson(writer, value.rakutenCategoryId)
        writer.name("shopPaymentMethods")
        nullableListOfPaymentMethodAdapter.toJson(writer, value.shopPaymentMethods)
        writer.name("shopShippingMethods")
        nullableListOfShippingMethodAdapter.toJson(writer, value.shopShippingMethods)
        writer.name("shortId")
        nullableStringAdapter.toJson(writer, value.shortId)
        writer.name("subDescriptionHtml")
        nullableStringAdapter.toJson(writer, value.subDescriptionHtml)
        writer.name("tagline")
        nullableStringAdapter.toJson(writer, value.tagline)
        writer.name("vatClass")
        nullableStringAdapter.toJson(writer, value.vatClass)
        writer.name("isAdultOnly")
        nullableBooleanAdapter.toJson(writer, value.isAdultOnly)
        writer.name("isGiftWrappable")
        nullableBooleanAdapter.toJson(writer, value.isGiftWrappable)
        writer.name("isFreeShipping")
        nullableBooleanAdapter.toJson(writer, value.isFreeShipping)
        writer.name("labelIds")
        nullableListOfStringAdapter.toJson(writer, value.labelIds)
        writer.name("labels")
        nullableListOfLabelAdapter.toJson(writer, value.labels)
        writer.name("shopCategories")
        nullableListOfShopCategoryAdapter.toJson(writer, value.shopCategories)
        writer.name("videoUrl")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 25 for
        // "ShopItemResponse.ShopItem" and 1 for ")".
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(")
            .append("ShopItemResponse.ShopItem")
            .append(')')
        return sb.toString()
    }
}

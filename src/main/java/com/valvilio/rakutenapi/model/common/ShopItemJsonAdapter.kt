/*
 * Converts between a JSON object and a ShopItem with thirty-nine properties, among them nested
 * durations, images, variants, campaigns, categories, and payment and shipping methods. At
 * construction it asks the Moshi instance for one adapter per distinct value type and reuses each
 * one for every field of that type, so the string, boolean and List<String> adapters each serve
 * several keys. fromJson scans the object's keys once, in whatever order they arrive, sends each
 * known key through its table position to the matching adapter, ignores all other keys, and builds
 * the ShopItem once the object closes. toJson writes all thirty-nine keys back in table order.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.PaymentMethod
import com.valvilio.rakutenapi.model.ShippingMethod
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShopItem>() {
    /**
     * Lookup table for selectName. A key's position here is the number its when branch tests, so
     * inserting or removing a key shifts every later position; for example "vatClass" is at 28 and
     * "periodicCampaigns" is at 38, the last of the thirty-nine.
     */
    val options = JsonReader.Options.of(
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
        "labelImages",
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
        "videoUrl",
        "ncc",
        "bsmi",
        "periodicCampaigns"
    )

    /**
     * Serves every plain string field, such as baseSku, name, shopId, ncc and bsmi. The "baseSku"
     * label does not limit it to that key.
     */
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "baseSku")

    /**
     * Nested objects are handed to adapters that Moshi resolves for their classes, so the field
     * mapping of those objects is defined there and not here.
     */
    val durationAdapter = moshi.adapter<ShopItemResponse.Duration>(ShopItemResponse.Duration::class.java, emptySet(), "duration")

    /**
     * Types.newParameterizedType builds the List<Image> type at runtime. List::class.java alone
     * carries no element type, and Moshi needs that type to pick the element adapter.
     */
    val imagesAdapter = moshi.adapter<List<ShopItemResponse.Image>>(Types.newParameterizedType(List::class.java, ShopItemResponse.Image::class.java), emptySet(), "images")

    /**
     * Handles any List<String>; it is reused below for labelIds as well as for variantLabels.
     */
    val variantLabelsAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "variantLabels")

    val variantsAdapter = moshi.adapter<List<ShopItemResponse.Variant>>(Types.newParameterizedType(List::class.java, ShopItemResponse.Variant::class.java), emptySet(), "variants")

    /**
     * Reads a JSON object whose keys are strings and whose values are LabelImage objects.
     */
    val labelImagesAdapter = moshi.adapter<Map<String, ShopItem.LabelImage>>(Types.newParameterizedType(Map::class.java, String::class.java, ShopItem.LabelImage::class.java), emptySet(), "labelImages")

    /**
     * javaObjectType selects the boxed Boolean so the Boolean? fields can hold null. This adapter
     * is shared by the seven flags: isInventoryHidden, isCancellable, isReturnable, isTaxFree,
     * isAdultOnly, isGiftWrappable and isFreeShipping.
     */
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isInventoryHidden")

    val campaignsAdapter = moshi.adapter<List<ShopItemResponse.Campaign>>(Types.newParameterizedType(List::class.java, ShopItemResponse.Campaign::class.java), emptySet(), "campaigns")

    val rakutenCategoryAdapter = moshi.adapter<ShopItemResponse.RakutenCategory>(ShopItemResponse.RakutenCategory::class.java, emptySet(), "rakutenCategory")

    /**
     * Boxed Int through javaObjectType, which matches the nullable rakutenCategoryId; that is the
     * only integer field.
     */
    val rakutenCategoryIdAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "rakutenCategoryId")

    /**
     * The payment and shipping method lists use types from the model package rather than types
     * nested in ShopItemResponse.
     */
    val shopPaymentMethodsAdapter = moshi.adapter<List<PaymentMethod>>(Types.newParameterizedType(List::class.java, PaymentMethod::class.java), emptySet(), "shopPaymentMethods")

    val shopShippingMethodsAdapter = moshi.adapter<List<ShippingMethod>>(Types.newParameterizedType(List::class.java, ShippingMethod::class.java), emptySet(), "shopShippingMethods")

    val labelsAdapter = moshi.adapter<List<ShopItemResponse.Label>>(Types.newParameterizedType(List::class.java, ShopItemResponse.Label::class.java), emptySet(), "labels")

    val shopCategoriesAdapter = moshi.adapter<List<ShopItemResponse.ShopCategory>>(Types.newParameterizedType(List::class.java, ShopItemResponse.ShopCategory::class.java), emptySet(), "shopCategories")

    val periodicCampaignsAdapter = moshi.adapter<List<PeriodicCampaign>>(Types.newParameterizedType(List::class.java, PeriodicCampaign::class.java), emptySet(), "periodicCampaigns")

    /**
     * Expects the reader at the start of an object, and beginObject throws otherwise. One pass
     * over the keys fills the locals below, and endObject then closes the object before the
     * ShopItem is built.
     */
    override fun fromJson(reader: JsonReader): ShopItem {
        reader.beginObject()

        // All thirty-nine locals start null, so any key missing from the input yields a null
        // property; no field is required.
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
        var labelImages: Map<String, ShopItem.LabelImage>? = null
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
        var ncc: String? = null
        var bsmi: String? = null
        var periodicCampaigns: List<PeriodicCampaign>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A repeated key overwrites the earlier one, because each branch just reassigns
                // its local.
                0 -> baseSku = stringAdapter.fromJson(reader)
                1 -> descriptionHtml = stringAdapter.fromJson(reader)
                2 -> duration = durationAdapter.fromJson(reader)
                3 -> images = imagesAdapter.fromJson(reader)
                4 -> itemId = stringAdapter.fromJson(reader)
                5 -> merchantId = stringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
                7 -> searchableEndTime = stringAdapter.fromJson(reader)
                8 -> searchableStartTime = stringAdapter.fromJson(reader)
                9 -> shopId = stringAdapter.fromJson(reader)
                10 -> variantLabels = variantLabelsAdapter.fromJson(reader)
                11 -> variants = variantsAdapter.fromJson(reader)
                12 -> labelImages = labelImagesAdapter.fromJson(reader)
                13 -> isInventoryHidden = booleanAdapter.fromJson(reader)
                14 -> brand = stringAdapter.fromJson(reader)
                15 -> campaigns = campaignsAdapter.fromJson(reader)
                16 -> createDateTime = stringAdapter.fromJson(reader)
                17 -> isCancellable = booleanAdapter.fromJson(reader)
                18 -> isReturnable = booleanAdapter.fromJson(reader)
                19 -> isTaxFree = booleanAdapter.fromJson(reader)
                20 -> lastModified = stringAdapter.fromJson(reader)
                21 -> rakutenCategory = rakutenCategoryAdapter.fromJson(reader)
                22 -> rakutenCategoryId = rakutenCategoryIdAdapter.fromJson(reader)
                23 -> shopPaymentMethods = shopPaymentMethodsAdapter.fromJson(reader)
                24 -> shopShippingMethods = shopShippingMethodsAdapter.fromJson(reader)
                25 -> shortId = stringAdapter.fromJson(reader)
                26 -> subDescriptionHtml = stringAdapter.fromJson(reader)
                27 -> tagline = stringAdapter.fromJson(reader)
                28 -> vatClass = stringAdapter.fromJson(reader)
                29 -> isAdultOnly = booleanAdapter.fromJson(reader)
                30 -> isGiftWrappable = booleanAdapter.fromJson(reader)
                31 -> isFreeShipping = booleanAdapter.fromJson(reader)
                // labelIds is a List<String>, so it reuses the variantLabels adapter.
                32 -> labelIds = variantLabelsAdapter.fromJson(reader)
                33 -> labels = labelsAdapter.fromJson(reader)
                34 -> shopCategories = shopCategoriesAdapter.fromJson(reader)
                35 -> videoUrl = stringAdapter.fromJson(reader)
                36 -> ncc = stringAdapter.fromJson(reader)
                37 -> bsmi = stringAdapter.fromJson(reader)
                38 -> periodicCampaigns = periodicCampaignsAdapter.fromJson(reader)
            }
        }
        // Reached only after hasNext reports the end of the object. It consumes the closing brace,
        // which leaves the caller's reader positioned after this object.
        reader.endObject()

        // Arguments are positional, so this order must match the ShopItem constructor. Many
        // neighbouring values share a type, such as the strings and the booleans, so a swap would
        // still compile and would silently put data in the wrong property.
        return ShopItem(
            baseSku,
            descriptionHtml,
            duration,
            images,
            itemId,
            merchantId,
            name,
            searchableEndTime,
            searchableStartTime,
            shopId,
            variantLabels,
            variants,
            labelImages,
            isInventoryHidden,
            brand,
            campaigns,
            createDateTime,
            isCancellable,
            isReturnable,
            isTaxFree,
            lastModified,
            rakutenCategory,
            rakutenCategoryId,
            shopPaymentMethods,
            shopShippingMethods,
            shortId,
            subDescriptionHtml,
            tagline,
            vatClass,
            isAdultOnly,
            isGiftWrappable,
            isFreeShipping,
            labelIds,
            labels,
            shopCategories,
            videoUrl,
            ncc,
            bsmi,
            periodicCampaigns
        )
    }

    /**
     * Writes all thirty-nine keys on every call, in table order and with null properties included;
     * each null is handed to its field's adapter as it is.
     */
    override fun toJson(writer: JsonWriter, value: ShopItem?) {
        // A null ShopItem is rejected, so callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        // Each name call must be followed by exactly one value write. If a value line were
        // dropped, the writer would still be waiting for a value and the next name call would
        // fail.
        writer.name("baseSku")
        stringAdapter.toJson(writer, value.baseSku)
        writer.name("descriptionHtml")
        stringAdapter.toJson(writer, value.descriptionHtml)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("merchantId")
        stringAdapter.toJson(writer, value.merchantId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("searchableEndTime")
        stringAdapter.toJson(writer, value.searchableEndTime)
        writer.name("searchableStartTime")
        stringAdapter.toJson(writer, value.searchableStartTime)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("variantLabels")
        variantLabelsAdapter.toJson(writer, value.variantLabels)
        writer.name("variants")
        variantsAdapter.toJson(writer, value.variants)
        writer.name("labelImages")
        labelImagesAdapter.toJson(writer, value.labelImages)
        writer.name("isInventoryHidden")
        booleanAdapter.toJson(writer, value.isInventoryHidden)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("campaigns")
        campaignsAdapter.toJson(writer, value.campaigns)
        writer.name("createDateTime")
        stringAdapter.toJson(writer, value.createDateTime)
        writer.name("isCancellable")
        booleanAdapter.toJson(writer, value.isCancellable)
        writer.name("isReturnable")
        booleanAdapter.toJson(writer, value.isReturnable)
        writer.name("isTaxFree")
        booleanAdapter.toJson(writer, value.isTaxFree)
        writer.name("lastModified")
        stringAdapter.toJson(writer, value.lastModified)
        writer.name("rakutenCategory")
        rakutenCategoryAdapter.toJson(writer, value.rakutenCategory)
        writer.name("rakutenCategoryId")
        rakutenCategoryIdAdapter.toJson(writer, value.rakutenCategoryId)
        writer.name("shopPaymentMethods")
        shopPaymentMethodsAdapter.toJson(writer, value.shopPaymentMethods)
        writer.name("shopShippingMethods")
        shopShippingMethodsAdapter.toJson(writer, value.shopShippingMethods)
        writer.name("shortId")
        stringAdapter.toJson(writer, value.shortId)
        writer.name("subDescriptionHtml")
        stringAdapter.toJson(writer, value.subDescriptionHtml)
        writer.name("tagline")
        stringAdapter.toJson(writer, value.tagline)
        writer.name("vatClass")
        stringAdapter.toJson(writer, value.vatClass)
        writer.name("isAdultOnly")
        booleanAdapter.toJson(writer, value.isAdultOnly)
        writer.name("isGiftWrappable")
        booleanAdapter.toJson(writer, value.isGiftWrappable)
        writer.name("isFreeShipping")
        booleanAdapter.toJson(writer, value.isFreeShipping)
        writer.name("labelIds")
        // labelIds goes through the shared List<String> adapter, the same as on the read side.
        variantLabelsAdapter.toJson(writer, value.labelIds)
        writer.name("labels")
        labelsAdapter.toJson(writer, value.labels)
        writer.name("shopCategories")
        shopCategoriesAdapter.toJson(writer, value.shopCategories)
        writer.name("videoUrl")
        stringAdapter.toJson(writer, value.videoUrl)
        writer.name("ncc")
        stringAdapter.toJson(writer, value.ncc)
        writer.name("bsmi")
        stringAdapter.toJson(writer, value.bsmi)
        writer.name("periodicCampaigns")
        periodicCampaignsAdapter.toJson(writer, value.periodicCampaigns)

        // Closes the object opened above; beginObject and endObject must stay paired.
        writer.endObject()
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString() = "GeneratedJsonAdapter(ShopItem)"
}

/*
 * Converts between a JSON object with snake_case keys and a GspSearchV2Response.Doc, in both
 * directions, using Moshi. Reading matches each key by its position in a fixed name table, passes
 * the value to a delegate adapter for its type, and keeps the result in a local variable; unknown
 * keys are skipped. Two bit masks record whether the two defaulted arguments, campaign_type and
 * exact_match, were seen. The masks choose between calling the Doc constructor directly and
 * calling a cached reflective constructor that fills in defaults. Writing emits the same keys in
 * the same order through the same delegates.
 */
package com.valvilio.rakutenapi.model.searchv2

import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response.Doc
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response.TimeFrame
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per value type, each made once from the given Moshi instance, plus a
 * constructor looked up on first need; nothing else carries over between calls, so one instance
 * can serve many reads and writes.
 */
class GspSearchV2Response_DocJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Doc>() {
    /**
     * The builder capacity of 45 is the exact length of the result: 21 characters of prefix, 23
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("GspSearchV2Response.Doc").append(')')
        }

    /**
     * A key's position in this table is the number selectName returns, so the when branches in
     * fromJson and the mask bit positions both depend on this order. A new key must be appended
     * and given its own branch, because inserting one in the middle shifts every later index.
     * Indices 0–31 map to mask0 and 32–62 to mask1, so index 50 (campaign_type) is mask1 bit 18
     * and index 62 (exact_match) is mask1 bit 30.
     */
    private val options: Options =
        Options.of(
            "search_id", "sort_score",
            "is_test", "live_start_time",
            "live_end_time", "is_inventory_exist",
            "facet_brand", "brand",
            "item_name", "item_url", "shop_name", "update_time", "_update_date", "variant_names",
            "variant_values", "price_max",
            "calc_active_price_max", "original_price_max", "original_price_min", "shop_category_ids",
            "searchable_start_time", "searchable_end_time", "skus", "short_description", "shop_status",
            "is_free_shipping", "rakuten_product_category_id1", "rakuten_product_category_id2",
            "rakuten_product_category_id3",
            "rakuten_product_category_id4", "rakuten_product_category_id5", "item_id", "item_image_url1",
            "shop_id",
            "jshop_id", "shop_url", "description",
            "price_min", "calc_active_price_min", "merchant_id", "mall_id",
            "base_sku", "is_base", "image_description1", "image_description2", "image_description3",
            "image_description4",
            "image_description5", "sale_start_time", "sale_end_time",
            "campaign_type", "search_filter_level",
            "review_score", "review_count", "labels", "time_frames",
            "item_meta_str", "margin_rate",
            "margin_rate_start_date", "margin_rate_end_date", "create_time", "campaigns_str", "exact_match",
        )

    /**
     * Shared by every String property when reading and writing; the name argument only labels this
     * lookup, so it does not tie the adapter to searchId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "searchId")

    /**
     * Serves shop_status and campaign_type; the boxed Integer type lets a JSON null come back as a
     * Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "shopStatus")

    /**
     * Built for the primitive long type, for the one property here that may not be null; fromJson
     * turns a null result from it into an unexpectedNull error.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            java.lang.Long.TYPE,
            emptySet(),
            "searchFilterLevel",
        )

    /**
     * Shared by labels and exact_match, decoding each array element as a String.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "labels",
        )

    /**
     * Decodes time_frames by passing each array element to the adapter Moshi supplies for
     * TimeFrame.
     */
    private val nullableListOfNullableTimeFrameAdapter: JsonAdapter<List<TimeFrame>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TimeFrame::class.java),
            emptySet(),
            "timeFrames",
        )

    @Volatile
    private var constructorRef: Constructor<Doc>? = null

    /**
     * Reads one object into locals and then builds a Doc from them. A missing key leaves its local
     * null, and a key that appears twice keeps its later value. Every mask bit starts set, meaning
     * "let the constructor use its default"; only reading campaign_type or exact_match clears a
     * bit.
     */
    override fun fromJson(reader: JsonReader): Doc {
        // Covers parameters 0–31; no branch clears any of its bits, so it stays -1 throughout.
        var mask0 = -1
        // Covers parameters 32–62: bit n stands for parameter 32 + n.
        var mask1 = -1

        // All locals start at null, which is also the value a nullable property gets when its key
        // is absent.
        var searchId: String? = null
        var sortScore: String? = null
        var isTest: String? = null
        var liveStartTime: String? = null
        var liveEndTime: String? = null
        var isInventoryExist: String? = null
        var facetBrand: String? = null
        var brand: String? = null
        var itemName: String? = null
        var itemUrl: String? = null
        var shopName: String? = null
        var updateTime: String? = null
        var updateDate: String? = null
        var variantNames: String? = null
        var variantValues: String? = null
        var priceMax: String? = null
        var calcActivePriceMax: String? = null
        // Filled from the keys original_price_max and original_price_min; these local names do not
        // match the JSON spelling.
        var origPriceMax: String? = null
        var origPriceMin: String? = null
        var shopCategoryIds: String? = null
        var searchableStartTime: String? = null
        var searchableEndTime: String? = null
        var skus: String? = null
        var shortDescription: String? = null
        var shopStatus: Int? = null
        var isFreeShipping: String? = null
        var rakutenProductCategoryId1: String? = null
        var rakutenProductCategoryId2: String? = null
        var rakutenProductCategoryId3: String? = null
        var rakutenProductCategoryId4: String? = null
        var rakutenProductCategoryId5: String? = null
        var itemId: String? = null
        var itemImageUrl1: String? = null
        var shopId: String? = null
        var jshopId: String? = null
        var shopUrl: String? = null
        var description: String? = null
        var priceMin: String? = null
        var calcActivePriceMin: String? = null
        var merchantId: String? = null
        var mallId: String? = null
        var baseSku: String? = null
        var isBase: String? = null
        var imageDescription1: String? = null
        var imageDescription2: String? = null
        var imageDescription3: String? = null
        var imageDescription4: String? = null
        var imageDescription5: String? = null
        var saleStartTime: String? = null
        var saleEndTime: String? = null
        var campaignType: Int? = null
        // Boxed so that an absent key can be told apart from 0 and reported by missingProperty.
        var searchFilterLevel: Long? = null
        var reviewScore: String? = null
        var reviewCount: String? = null
        var labels: List<String>? = null
        var timeFrames: List<TimeFrame>? = null
        var itemMetaStr: String? = null
        var marginRate: String? = null
        var marginRateStartDate: String? = null
        var marginRateEndDate: String? = null
        var createTime: String? = null
        var campaignsStr: String? = null
        // One of the two properties whose presence is tracked in mask1; when its key is missing,
        // the constructor default is used instead of this null.
        var exactMatch: List<String>? = null

        reader.beginObject()
        // Runs until the current object has no more names; each delegate consumes its whole value,
        // nested arrays and objects included, before the next name is read.
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key must be consumed, so that the
                    // reader sits on the next name; a nested unknown object or array is skipped
                    // whole.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    searchId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    sortScore = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    isTest = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    liveStartTime = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    liveEndTime = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    isInventoryExist = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    facetBrand = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    itemName = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    itemUrl = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    shopName = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    updateTime = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    // Reads the key _update_date (index 12), which is a separate key from
                    // update_time at index 11.
                    updateDate = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    variantNames = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    variantValues = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    priceMax = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    calcActivePriceMax = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    origPriceMax = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    origPriceMin = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    shopCategoryIds = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    searchableStartTime = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    searchableEndTime = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    skus = nullableStringAdapter.fromJson(reader)
                }
                23 -> {
                    shortDescription = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    // shop_status goes through the Int adapter, unlike most fields, which are read
                    // as strings.
                    shopStatus = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    isFreeShipping = nullableStringAdapter.fromJson(reader)
                }
                26 -> {
                    rakutenProductCategoryId1 = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    rakutenProductCategoryId2 = nullableStringAdapter.fromJson(reader)
                }
                28 -> {
                    rakutenProductCategoryId3 = nullableStringAdapter.fromJson(reader)
                }
                29 -> {
                    rakutenProductCategoryId4 = nullableStringAdapter.fromJson(reader)
                }
                30 -> {
                    rakutenProductCategoryId5 = nullableStringAdapter.fromJson(reader)
                }
                31 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                }
                32 -> {
                    itemImageUrl1 = nullableStringAdapter.fromJson(reader)
                }
                33 -> {
                    shopId = nullableStringAdapter.fromJson(reader)
                }
                34 -> {
                    jshopId = nullableStringAdapter.fromJson(reader)
                }
                35 -> {
                    shopUrl = nullableStringAdapter.fromJson(reader)
                }
                36 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                37 -> {
                    priceMin = nullableStringAdapter.fromJson(reader)
                }
                38 -> {
                    calcActivePriceMin = nullableStringAdapter.fromJson(reader)
                }
                39 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                }
                40 -> {
                    mallId = nullableStringAdapter.fromJson(reader)
                }
                41 -> {
                    baseSku = nullableStringAdapter.fromJson(reader)
                }
                42 -> {
                    isBase = nullableStringAdapter.fromJson(reader)
                }
                43 -> {
                    imageDescription1 = nullableStringAdapter.fromJson(reader)
                }
                44 -> {
                    imageDescription2 = nullableStringAdapter.fromJson(reader)
                }
                45 -> {
                    imageDescription3 = nullableStringAdapter.fromJson(reader)
                }
                46 -> {
                    imageDescription4 = nullableStringAdapter.fromJson(reader)
                }
                47 -> {
                    imageDescription5 = nullableStringAdapter.fromJson(reader)
                }
                48 -> {
                    saleStartTime = nullableStringAdapter.fromJson(reader)
                }
                49 -> {
                    saleEndTime = nullableStringAdapter.fromJson(reader)
                }
                50 -> {
                    campaignType = nullableIntAdapter.fromJson(reader)
                    // Clears bit 18 (parameter 50) even when the JSON value is null. An explicit
                    // null is therefore passed as null, whereas an absent key lets the constructor
                    // default apply.
                    mask1 = mask1 and 0xFFFBFFFF.toInt()
                }
                51 -> {
                    // A JSON null here fails at once with an error naming both the Kotlin and the
                    // JSON property; an absent key is caught later, at construction, by
                    // missingProperty.
                    searchFilterLevel =
                        longAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "searchFilterLevel",
                            "search_filter_level",
                            reader,
                        )
                }
                52 -> {
                    reviewScore = nullableStringAdapter.fromJson(reader)
                }
                53 -> {
                    reviewCount = nullableStringAdapter.fromJson(reader)
                }
                54 -> {
                    // A JSON null gives a null list, and an empty array gives an empty list; these
                    // are different values in the resulting Doc.
                    labels = nullableListOfNullableStringAdapter.fromJson(reader)
                }
                55 -> {
                    timeFrames = nullableListOfNullableTimeFrameAdapter.fromJson(reader)
                }
                56 -> {
                    itemMetaStr = nullableStringAdapter.fromJson(reader)
                }
                57 -> {
                    marginRate = nullableStringAdapter.fromJson(reader)
                }
                58 -> {
                    marginRateStartDate = nullableStringAdapter.fromJson(reader)
                }
                59 -> {
                    marginRateEndDate = nullableStringAdapter.fromJson(reader)
                }
                60 -> {
                    createTime = nullableStringAdapter.fromJson(reader)
                }
                61 -> {
                    campaignsStr = nullableStringAdapter.fromJson(reader)
                }
                62 -> {
                    exactMatch = nullableListOfNullableStringAdapter.fromJson(reader)
                    // Clears bit 30 (parameter 62). If bit 18 was also cleared, mask1 is now
                    // 0xBFFBFFFF.
                    mask1 = mask1 and 0xBFFFFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Worked masks: with both campaign_type and exact_match present, mask1 = 0xFFFFFFFF &
        // 0xFFFBFFFF & 0xBFFFFFFF = 0xBFFBFFFF, so the direct call is taken. With only
        // campaign_type present, mask1 = 0xFFFBFFFF, the test fails, and the reflective path lets
        // the constructor supply exactMatch's default. The mask0 half of the test always holds,
        // because mask0 is never changed.
        if (mask0 == 0xFFFFFFFF.toInt() && mask1 == 0xBFFBFFFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Doc(
                searchId = searchId,
                sortScore = sortScore,
                isTest = isTest,
                liveStartTime = liveStartTime,
                liveEndTime = liveEndTime,
                isInventoryExist = isInventoryExist,
                facetBrand = facetBrand,
                brand = brand,
                itemName = itemName,
                itemUrl = itemUrl,
                shopName = shopName,
                updateTime = updateTime,
                updateDate = updateDate,
                variantNames = variantNames,
                variantValues = variantValues,
                priceMax = priceMax,
                calcActivePriceMax = calcActivePriceMax,
                origPriceMax = origPriceMax,
                origPriceMin = origPriceMin,
                shopCategoryIds = shopCategoryIds,
                searchableStartTime = searchableStartTime,
                searchableEndTime = searchableEndTime,
                skus = skus,
                shortDescription = shortDescription,
                shopStatus = shopStatus,
                isFreeShipping = isFreeShipping,
                rakutenProductCategoryId1 = rakutenProductCategoryId1,
                rakutenProductCategoryId2 = rakutenProductCategoryId2,
                rakutenProductCategoryId3 = rakutenProductCategoryId3,
                rakutenProductCategoryId4 = rakutenProductCategoryId4,
                rakutenProductCategoryId5 = rakutenProductCategoryId5,
                itemId = itemId,
                itemImageUrl1 = itemImageUrl1,
                shopId = shopId,
                jshopId = jshopId,
                shopUrl = shopUrl,
                description = description,
                priceMin = priceMin,
                calcActivePriceMin = calcActivePriceMin,
                merchantId = merchantId,
                mallId = mallId,
                baseSku = baseSku,
                isBase = isBase,
                imageDescription1 = imageDescription1,
                imageDescription2 = imageDescription2,
                imageDescription3 = imageDescription3,
                imageDescription4 = imageDescription4,
                imageDescription5 = imageDescription5,
                saleStartTime = saleStartTime,
                saleEndTime = saleEndTime,
                campaignType = campaignType,
                searchFilterLevel =
                    searchFilterLevel ?: throw missingProperty(
                        "searchFilterLevel",
                        "search_filter_level",
                        reader,
                    ),
                reviewScore = reviewScore,
                reviewCount = reviewCount,
                labels = labels,
                timeFrames = timeFrames,
                itemMetaStr = itemMetaStr,
                marginRate = marginRate,
                marginRateStartDate = marginRateStartDate,
                marginRateEndDate = marginRateEndDate,
                createTime = createTime,
                campaignsStr = campaignsStr,
                exactMatch = exactMatch,
            )
        } else {
            // Copies the field into a local once, so the null check and the call below use the
            // same reference.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            // Only the first call that needs the fallback path pays for the reflective lookup.
            if (localConstructor == null) {
                // The parameter types must follow Doc's declared property order exactly: Int is
                // boxed where the property is nullable, and the primitive long is used for
                // searchFilterLevel. After them come two int masks, one per 32 parameters (63
                // properties need two), and the marker type. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                localConstructor =
                    Doc::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        java.lang.Long.TYPE, String::class.java, String::class.java,
                        List::class.java, List::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java,
                        java.lang.Integer.TYPE, java.lang.Integer.TYPE,
                        DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            }
            // The argument order mirrors the type list above. For each set mask bit, the
            // constructor ignores the value passed in that slot and uses its own default; the
            // trailing null fills the marker slot. searchFilterLevel is checked before the call,
            // and an exception thrown inside the constructor comes back wrapped by reflection.
            return localConstructor.newInstance(
                /*searchId=*/ searchId,
                /*sortScore=*/ sortScore,
                /*isTest=*/ isTest,
                /*liveStartTime=*/ liveStartTime,
                /*liveEndTime=*/ liveEndTime,
                /*isInventoryExist=*/ isInventoryExist,
                /*facetBrand=*/ facetBrand,
                /*brand=*/ brand,
                /*itemName=*/ itemName,
                /*itemUrl=*/ itemUrl,
                /*shopName=*/ shopName,
                /*updateTime=*/ updateTime,
                /*updateDate=*/ updateDate,
                /*variantNames=*/ variantNames,
                /*variantValues=*/ variantValues,
                /*priceMax=*/ priceMax,
                /*calcActivePriceMax=*/ calcActivePriceMax,
                /*origPriceMax=*/ origPriceMax,
                /*origPriceMin=*/ origPriceMin,
                /*shopCategoryIds=*/ shopCategoryIds,
                /*searchableStartTime=*/ searchableStartTime,
                /*searchableEndTime=*/ searchableEndTime,
                /*skus=*/ skus,
                /*shortDescription=*/ shortDescription,
                /*shopStatus=*/ shopStatus,
                /*isFreeShipping=*/ isFreeShipping,
                /*rakutenProductCategoryId1=*/ rakutenProductCategoryId1,
                /*rakutenProductCategoryId2=*/ rakutenProductCategoryId2,
                /*rakutenProductCategoryId3=*/ rakutenProductCategoryId3,
                /*rakutenProductCategoryId4=*/ rakutenProductCategoryId4,
                /*rakutenProductCategoryId5=*/ rakutenProductCategoryId5,
                /*itemId=*/ itemId,
                /*itemImageUrl1=*/ itemImageUrl1,
                /*shopId=*/ shopId,
                /*jshopId=*/ jshopId,
                /*shopUrl=*/ shopUrl,
                /*description=*/ description,
                /*priceMin=*/ priceMin,
                /*calcActivePriceMin=*/ calcActivePriceMin,
                /*merchantId=*/ merchantId,
                /*mallId=*/ mallId,
                /*baseSku=*/ baseSku,
                /*isBase=*/ isBase,
                /*imageDescription1=*/ imageDescription1,
                /*imageDescription2=*/ imageDescription2,
                /*imageDescription3=*/ imageDescription3,
                /*imageDescription4=*/ imageDescription4,
                /*imageDescription5=*/ imageDescription5,
                /*saleStartTime=*/ saleStartTime,
                /*saleEndTime=*/ saleEndTime,
                /*campaignType=*/ campaignType,
                /*searchFilterLevel=*/
                searchFilterLevel ?: throw missingProperty(
                    "searchFilterLevel",
                    "search_filter_level",
                    reader,
                ),
                /*reviewScore=*/ reviewScore,
                /*reviewCount=*/ reviewCount,
                /*labels=*/ labels,
                /*timeFrames=*/ timeFrames,
                /*itemMetaStr=*/ itemMetaStr,
                /*marginRate=*/ marginRate,
                /*marginRateStartDate=*/ marginRateStartDate,
                /*marginRateEndDate=*/ marginRateEndDate,
                /*createTime=*/ createTime,
                /*campaignsStr=*/ campaignsStr,
                /*exactMatch=*/ exactMatch,
                /*mask0=*/ mask0,
                /*mask1=*/ mask1,
                /*constructorMarker=*/ null,
            )
        }
    }

    /**
     * Writes the 63 keys in table order, each through the same delegate that reads it. Whether
     * null-valued keys appear depends on the writer's serializeNulls setting. When nulls are
     * dropped, a null campaignType or exactMatch is absent on the next read and gets the
     * constructor default instead of null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Doc?,
    ) {
        // A null Doc is refused here; to write null, wrap this adapter with nullSafe(), which
        // emits the null itself.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These key spellings must match the options table, or the written object will not read
        // back into the same properties.
        writer.name("search_id")
        nullableStringAdapter.toJson(writer, value.searchId)
        writer.name("sort_score")
        nullableStringAdapter.toJson(writer, value.sortScore)
        writer.name("is_test")
        nullableStringAdapter.toJson(writer, value.isTest)
        writer.name("live_start_time")
        nullableStringAdapter.toJson(writer, value.liveStartTime)
        writer.name("live_end_time")
        nullableStringAdapter.toJson(writer, value.liveEndTime)
        writer.name("is_inventory_exist")
        nullableStringAdapter.toJson(writer, value.isInventoryExist)
        writer.name("facet_brand")
        nullableStringAdapter.toJson(writer, value.facetBrand)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("item_name")
        nullableStringAdapter.toJson(writer, value.itemName)
        writer.name("item_url")
        nullableStringAdapter.toJson(writer, value.itemUrl)
        writer.name("shop_name")
        nullableStringAdapter.toJson(writer, value.shopName)
        writer.name("update_time")
        nullableStringAdapter.toJson(writer, value.updateTime)
        // The leading underscore is part of the key and matches entry 12 of the options table.
        writer.name("_update_date")
        nullableStringAdapter.toJson(writer, value.updateDate)
        writer.name("variant_names")
        nullableStringAdapter.toJson(writer, value.variantNames)
        writer.name("variant_values")
        nullableStringAdapter.toJson(writer, value.variantValues)
        writer.name("price_max")
        nullableStringAdapter.toJson(writer, value.priceMax)
        writer.name("calc_active_price_max")
        nullableStringAdapter.toJson(writer, value.calcActivePriceMax)
        writer.name("original_price_max")
        nullableStringAdapter.toJson(writer, value.origPriceMax)
        writer.name("original_price_min")
        nullableStringAdapter.toJson(writer, value.origPriceMin)
        writer.name("shop_category_ids")
        nullableStringAdapter.toJson(writer, value.shopCategoryIds)
        writer.name("searchable_start_time")
        nullableStringAdapter.toJson(writer, value.searchableStartTime)
        writer.name("searchable_end_time")
        nullableStringAdapter.toJson(writer, value.searchableEndTime)
        writer.name("skus")
        nullableStringAdapter.toJson(writer, value.skus)
        writer.name("short_description")
        nullableStringAdapter.toJson(writer, value.shortDescription)
        writer.name("shop_status")
        nullableIntAdapter.toJson(writer, value.shopStatus)
        writer.name("is_free_shipping")
        nullableStringAdapter.toJson(writer, value.isFreeShipping)
        writer.name("rakuten_product_category_id1")
        nullableStringAdapter.toJson(writer, value.rakutenProductCategoryId1)
        writer.name("rakuten_product_category_id2")
        nullableStringAdapter.toJson(writer, value.rakutenProductCategoryId2)
        writer.name("rakuten_product_category_id3")
        nullableStringAdapter.toJson(writer, value.rakutenProductCategoryId3)
        writer.name("rakuten_product_category_id4")
        nullableStringAdapter.toJson(writer, value.rakutenProductCategoryId4)
        writer.name("rakuten_product_category_id5")
        nullableStringAdapter.toJson(writer, value.rakutenProductCategoryId5)
        writer.name("item_id")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("item_image_url1")
        nullableStringAdapter.toJson(writer, value.itemImageUrl1)
        writer.name("shop_id")
        nullableStringAdapter.toJson(writer, value.shopId)
        writer.name("jshop_id")
        nullableStringAdapter.toJson(writer, value.jshopId)
        writer.name("shop_url")
        nullableStringAdapter.toJson(writer, value.shopUrl)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("price_min")
        nullableStringAdapter.toJson(writer, value.priceMin)
        writer.name("calc_active_price_min")
        nullableStringAdapter.toJson(writer, value.calcActivePriceMin)
        writer.name("merchant_id")
        nullableStringAdapter.toJson(writer, value.merchantId)
        writer.name("mall_id")
        nullableStringAdapter.toJson(writer, value.mallId)
        writer.name("base_sku")
        nullableStringAdapter.toJson(writer, value.baseSku)
        writer.name("is_base")
        nullableStringAdapter.toJson(writer, value.isBase)
        writer.name("image_description1")
        nullableStringAdapter.toJson(writer, value.imageDescription1)
        writer.name("image_description2")
        nullableStringAdapter.toJson(writer, value.imageDescription2)
        writer.name("image_description3")
        nullableStringAdapter.toJson(writer, value.imageDescription3)
        writer.name("image_description4")
        nullableStringAdapter.toJson(writer, value.imageDescription4)
        writer.name("image_description5")
        nullableStringAdapter.toJson(writer, value.imageDescription5)
        writer.name("sale_start_time")
        nullableStringAdapter.toJson(writer, value.saleStartTime)
        writer.name("sale_end_time")
        nullableStringAdapter.toJson(writer, value.saleEndTime)
        writer.name("campaign_type")
        nullableIntAdapter.toJson(writer, value.campaignType)
        writer.name("search_filter_level")
        // searchFilterLevel is a primitive long in Doc, so this always writes a number, never
        // null.
        longAdapter.toJson(writer, value.searchFilterLevel)
        writer.name("review_score")
        nullableStringAdapter.toJson(writer, value.reviewScore)
        writer.name("review_count")
        nullableStringAdapter.toJson(writer, value.reviewCount)
        writer.name("labels")
        nullableListOfNullableStringAdapter.toJson(writer, value.labels)
        writer.name("time_frames")
        nullableListOfNullableTimeFrameAdapter.toJson(writer, value.timeFrames)
        writer.name("item_meta_str")
        nullableStringAdapter.toJson(writer, value.itemMetaStr)
        writer.name("margin_rate")
        nullableStringAdapter.toJson(writer, value.marginRate)
        writer.name("margin_rate_start_date")
        nullableStringAdapter.toJson(writer, value.marginRateStartDate)
        writer.name("margin_rate_end_date")
        nullableStringAdapter.toJson(writer, value.marginRateEndDate)
        writer.name("create_time")
        nullableStringAdapter.toJson(writer, value.createTime)
        writer.name("campaigns_str")
        nullableStringAdapter.toJson(writer, value.campaignsStr)
        writer.name("exact_match")
        // The last key written; its list goes through the same adapter as labels.
        nullableListOfNullableStringAdapter.toJson(writer, value.exactMatch)
        writer.endObject()
    }
}

package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopItemResponse_VariantJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.Variant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("defaultPricing", "itemVariantId",
        "purchaseLimit", "quantity", "shortVariantId", "sku", "variantValues", "gran", "upc", "ean", "jan",
        "gtin", "apn", "isbn", "modelNumber", "shippingWeight", "shippingDimension", "readyToShip")
    private val defaultPricingAdapter: JsonAdapter<ShopItemResponse.DefaultPricing?> =
        moshi.adapter(ShopItemResponse.DefaultPricing::class.java, emptySet(), "defaultPricing")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "itemVariantId")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "purchaseLimit")
    private val quantityAdapter: JsonAdapter<ShopItemResponse.Quantity?> =
        moshi.adapter(ShopItemResponse.Quantity::class.java, emptySet(), "quantity")
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "variantValues")
    private val itemWeightAdapter: JsonAdapter<ShopItemResponse.ItemWeight?> =
        moshi.adapter(ShopItemResponse.ItemWeight::class.java, emptySet(), "shippingWeight")
    private val itemDimensionAdapter: JsonAdapter<ShopItemResponse.ItemDimension?> =
        moshi.adapter(ShopItemResponse.ItemDimension::class.java, emptySet(), "shippingDimension")

    override fun fromJson(reader: JsonReader): ShopItemResponse.Variant? {
        var defaultPricing: ShopItemResponse.DefaultPricing? = null
        var itemVariantId: String? = null
        var purchaseLimit: Int? = null
        var quantity: ShopItemResponse.Quantity? = null
        var shortVariantId: String? = null
        var sku: String? = null
        var variantValues: List<String>? = null
        var gran: String? = null
        var upc: String? = null
        var ean: String? = null
        var jan: String? = null
        var gtin: String? = null
        var apn: String? = null
        var isbn: String? = null
        var modelNumber: String? = null
        var shippingWeight: ShopItemResponse.ItemWeight? = null
        var shippingDimension: ShopItemResponse.ItemDimension? = null
        var readyToShip: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defaultPricing = defaultPricingAdapter.fromJson(reader)
                1 -> itemVariantId = stringAdapter.fromJson(reader)
                2 -> purchaseLimit = intAdapter.fromJson(reader)
                3 -> quantity = quantityAdapter.fromJson(reader)
                4 -> shortVariantId = stringAdapter.fromJson(reader)
                5 -> sku = stringAdapter.fromJson(reader)
                6 -> variantValues = stringListAdapter.fromJson(reader)
                7 -> gran = stringAdapter.fromJson(reader)
                8 -> upc = stringAdapter.fromJson(reader)
                9 -> ean = stringAdapter.fromJson(reader)
                10 -> jan = stringAdapter.fromJson(reader)
                11 -> gtin = stringAdapter.fromJson(reader)
                12 -> apn = stringAdapter.fromJson(reader)
                13 -> isbn = stringAdapter.fromJson(reader)
                14 -> modelNumber = stringAdapter.fromJson(reader)
                15 -> shippingWeight = itemWeightAdapter.fromJson(reader)
                16 -> shippingDimension = itemDimensionAdapter.fromJson(reader)
                17 -> readyToShip = intAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.Variant(
            defaultPricing = defaultPricing,
            itemVariantId = itemVariantId,
            purchaseLimit = purchaseLimit,
            quantity = quantity,
            shortVariantId = shortVariantId,
            sku = sku,
            variantValues = variantValues,
            gran = gran,
            upc = upc,
            ean = ean,
            jan = jan,
            gtin = gtin,
            apn = apn,
            isbn = isbn,
            modelNumber = modelNumber,
            shippingWeight = shippingWeight,
            shippingDimension = shippingDimension,
            readyToShip = readyToShip
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Variant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultPricing")
        defaultPricingAdapter.toJson(writer, value_.defaultPricing)
        writer.name("itemVariantId")
        stringAdapter.toJson(writer, value_.itemVariantId)
        writer.name("purchaseLimit")
        intAdapter.toJson(writer, value_.purchaseLimit)
        writer.name("quantity")
        quantityAdapter.toJson(writer, value_.quantity)
        writer.name("shortVariantId")
        stringAdapter.toJson(writer, value_.shortVariantId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("variantValues")
        stringListAdapter.toJson(writer, value_.variantValues)
        writer.name("gran")
        stringAdapter.toJson(writer, value_.gran)
        writer.name("upc")
        stringAdapter.toJson(writer, value_.upc)
        writer.name("ean")
        stringAdapter.toJson(writer, value_.ean)
        writer.name("jan")
        stringAdapter.toJson(writer, value_.jan)
        writer.name("gtin")
        stringAdapter.toJson(writer, value_.gtin)
        writer.name("apn")
        stringAdapter.toJson(writer, value_.apn)
        writer.name("isbn")
        stringAdapter.toJson(writer, value_.isbn)
        writer.name("modelNumber")
        stringAdapter.toJson(writer, value_.modelNumber)
        writer.name("shippingWeight")
        itemWeightAdapter.toJson(writer, value_.shippingWeight)
        writer.name("shippingDimension")
        itemDimensionAdapter.toJson(writer, value_.shippingDimension)
        writer.name("readyToShip")
        intAdapter.toJson(writer, value_.readyToShip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Variant)"
}

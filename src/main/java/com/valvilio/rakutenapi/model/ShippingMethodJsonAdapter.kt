/*
 * Maps ShippingMethod to and from a flat JSON object of fourteen optional properties. Instead of
 * one adapter per property, four Moshi adapters are shared by value type: booleans, strings,
 * RAMultiLang values and the nested RateSchedule. fromJson stores each value in a local variable
 * chosen by its option index and builds the object once the closing brace is read. toJson writes
 * all fourteen names in the order the options list them.
 */
package com.valvilio.rakutenapi.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingMethodJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingMethod>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order, and a new property must be appended here and given a branch with the
     * matching number; for example "name" sits at index 7, so its value lands in the name
     * variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isDisplayRatesTbl",
        "description",
        "descriptionMultiLang",
        "isDefault",
        "isDomestic",
        "isIntl",
        "merchantShippingMethodId",
        "name",
        "nameMultiLang",
        "shippingMethodId",
        "shopShippingMethodId",
        "rateSchedule",
        "warehouseId",
        "currencyCode",
    )

    /**
     * Serves isDisplayRatesTbl, isDefault, isDomestic and isIntl; the last argument only labels
     * the property in lookup errors, so reusing the adapter for the other three changes no
     * parsing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDisplayRatesTbl")

    /**
     * Shared by the seven string properties: description, merchantShippingMethodId, name,
     * shippingMethodId, shopShippingMethodId, warehouseId and currencyCode.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "description")

    /**
     * Shared by descriptionMultiLang and nameMultiLang.
     */
    private val multiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(
            RAMultiLang::class.java,
            emptySet(),
            "descriptionMultiLang",
        )

    private val rateScheduleAdapter: JsonAdapter<ShippingMethod.RateSchedule?> =
        moshi.adapter<ShippingMethod.RateSchedule?>(
            ShippingMethod.RateSchedule::class.java,
            emptySet(),
            "rateSchedule",
        )

    /**
     * Capacity 36 matches the built string's length: 21 characters of prefix, 14 of the type name
     * and one closing parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ShippingMethod").append(')')
    }

    public override fun fromJson(reader: JsonReader): ShippingMethod {
        var isDisplayRatesTbl: Boolean? = null
        var description: String? = null
        var descriptionMultiLang: RAMultiLang? = null
        var isDefault: Boolean? = null
        var isDomestic: Boolean? = null
        var isIntl: Boolean? = null
        var merchantShippingMethodId: String? = null
        var name: String? = null
        var nameMultiLang: RAMultiLang? = null
        var shippingMethodId: String? = null
        var shopShippingMethodId: String? = null
        var rateSchedule: ShippingMethod.RateSchedule? = null
        var warehouseId: String? = null
        var currencyCode: String? = null
        reader.beginObject()
        // selectName consumes a matched name and returns its index. An unmatched name is left in
        // place and -1 is returned, which is why the -1 branch skips both the name and its value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isDisplayRatesTbl = booleanAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> descriptionMultiLang = multiLangAdapter.fromJson(reader)
                3 -> isDefault = booleanAdapter.fromJson(reader)
                4 -> isDomestic = booleanAdapter.fromJson(reader)
                5 -> isIntl = booleanAdapter.fromJson(reader)
                6 -> merchantShippingMethodId = stringAdapter.fromJson(reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> nameMultiLang = multiLangAdapter.fromJson(reader)
                9 -> shippingMethodId = stringAdapter.fromJson(reader)
                10 -> shopShippingMethodId = stringAdapter.fromJson(reader)
                11 -> rateSchedule = rateScheduleAdapter.fromJson(reader)
                12 -> warehouseId = stringAdapter.fromJson(reader)
                13 -> currencyCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property stays null if its name never appeared, and a name repeated in the input
        // keeps only the last value read.
        return ShippingMethod(
            isDisplayRatesTbl = isDisplayRatesTbl,
            description = description,
            descriptionMultiLang = descriptionMultiLang,
            isDefault = isDefault,
            isDomestic = isDomestic,
            isIntl = isIntl,
            merchantShippingMethodId = merchantShippingMethodId,
            name = name,
            nameMultiLang = nameMultiLang,
            shippingMethodId = shippingMethodId,
            shopShippingMethodId = shopShippingMethodId,
            rateSchedule = rateSchedule,
            warehouseId = warehouseId,
            currencyCode = currencyCode,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ShippingMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All fourteen names are written even when a property is null; the null is passed to the
        // matching adapter to write.
        writer.beginObject()
        writer.name("isDisplayRatesTbl")
        booleanAdapter.toJson(writer, value_.isDisplayRatesTbl)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("descriptionMultiLang")
        multiLangAdapter.toJson(writer, value_.descriptionMultiLang)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.name("isDomestic")
        booleanAdapter.toJson(writer, value_.isDomestic)
        writer.name("isIntl")
        booleanAdapter.toJson(writer, value_.isIntl)
        writer.name("merchantShippingMethodId")
        stringAdapter.toJson(writer, value_.merchantShippingMethodId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("nameMultiLang")
        multiLangAdapter.toJson(writer, value_.nameMultiLang)
        writer.name("shippingMethodId")
        stringAdapter.toJson(writer, value_.shippingMethodId)
        writer.name("shopShippingMethodId")
        stringAdapter.toJson(writer, value_.shopShippingMethodId)
        writer.name("rateSchedule")
        rateScheduleAdapter.toJson(writer, value_.rateSchedule)
        writer.name("warehouseId")
        stringAdapter.toJson(writer, value_.warehouseId)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value_.currencyCode)
        writer.endObject()
    }
}

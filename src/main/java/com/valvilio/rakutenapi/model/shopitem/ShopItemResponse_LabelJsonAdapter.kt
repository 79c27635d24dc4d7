/*
 * Converts the Label object of a shop item response between JSON and ShopItemResponse.Label with
 * Moshi. It covers eleven keys of five shapes: strings, boxed booleans, a boxed Int, RAMultiLang
 * values, and lists of Rule and of String. Each shape has one adapter field, shared by every key
 * of that shape, so icon, searchFilterLevel and type all use stringAdapter, and message and name
 * both use multiLangAdapter. fromJson fills one nullable local per key and builds the Label after
 * endObject; toJson writes all eleven keys in the options order, so indexes 0 to 10 and the when
 * branches must stay in step.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopItemResponse_LabelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.Label>() {
    /**
     * For example "labelId" sits at position 4, so its value goes through integerAdapter, and
     * "rakutenCategoryIds" comes last at 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "isEnabled",
        "isVisibleToMerchant", "isVisibleToShopper", "labelId", "message", "name", "rules",
        "searchFilterLevel", "type", "rakutenCategoryIds")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "icon")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isEnabled")
    /**
     * The boxed Integer type lets a null or missing labelId stay null instead of failing as a
     * primitive int would.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "labelId")
    /**
     * The adapter for RAMultiLang is looked up from the Moshi instance, so whatever adapter that
     * instance holds for it decides how message and name are read and written.
     */
    private val multiLangAdapter: JsonAdapter<RAMultiLang?> = moshi.adapter(RAMultiLang::class.java,
        emptySet(), "message")
    /**
     * Types.newParameterizedType supplies the element type, so each list entry here is read by the
     * Rule adapter, and by the String adapter for rakutenCategoryIds below.
     */
    private val rulesListAdapter: JsonAdapter<List<ShopItemResponse.Rule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ShopItemResponse.Rule::class.java),
        emptySet(), "rules")
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "rakutenCategoryIds")
    /**
     * Every local starts null, so an empty object gives a Label with all eleven fields null; a
     * repeated key keeps the last value.
     */
    override fun fromJson(reader: JsonReader): ShopItemResponse.Label? {
        var icon: String? = null
        var isEnabled: Boolean? = null
        var isVisibleToMerchant: Boolean? = null
        var isVisibleToShopper: Boolean? = null
        var labelId: Int? = null
        var message: RAMultiLang? = null
        var name: RAMultiLang? = null
        var rules: List<ShopItemResponse.Rule>? = null
        var searchFilterLevel: String? = null
        var type: String? = null
        var rakutenCategoryIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> isEnabled = booleanAdapter.fromJson(reader)
                2 -> isVisibleToMerchant = booleanAdapter.fromJson(reader)
                3 -> isVisibleToShopper = booleanAdapter.fromJson(reader)
                4 -> labelId = integerAdapter.fromJson(reader)
                5 -> message = multiLangAdapter.fromJson(reader)
                6 -> name = multiLangAdapter.fromJson(reader)
                7 -> rules = rulesListAdapter.fromJson(reader)
                8 -> searchFilterLevel = stringAdapter.fromJson(reader)
                9 -> type = stringAdapter.fromJson(reader)
                10 -> rakutenCategoryIds = stringListAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched names are not consumed by selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.Label(
            icon = icon,
            isEnabled = isEnabled,
            isVisibleToMerchant = isVisibleToMerchant,
            isVisibleToShopper = isVisibleToShopper,
            labelId = labelId,
            message = message,
            name = name,
            rules = rules,
            searchFilterLevel = searchFilterLevel,
            type = type,
            rakutenCategoryIds = rakutenCategoryIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Label?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("isVisibleToMerchant")
        booleanAdapter.toJson(writer, value_.isVisibleToMerchant)
        writer.name("isVisibleToShopper")
        booleanAdapter.toJson(writer, value_.isVisibleToShopper)
        writer.name("labelId")
        integerAdapter.toJson(writer, value_.labelId)
        writer.name("message")
        multiLangAdapter.toJson(writer, value_.message)
        writer.name("name")
        multiLangAdapter.toJson(writer, value_.name)
        writer.name("rules")
        rulesListAdapter.toJson(writer, value_.rules)
        writer.name("searchFilterLevel")
        stringAdapter.toJson(writer, value_.searchFilterLevel)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("rakutenCategoryIds")
        stringListAdapter.toJson(writer, value_.rakutenCategoryIds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Label)"
}

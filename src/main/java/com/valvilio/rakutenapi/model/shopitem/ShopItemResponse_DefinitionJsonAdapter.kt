/*
 * Reads and writes the Definition object of a shop item response, which nests other objects.
 * contents and title go through their own adapters from the Moshi instance, the four is-flags
 * share one boxed Boolean adapter, and options goes through a List of Option adapter. fromJson
 * fills one local per key and constructs Definition once the object closes; toJson emits all seven
 * keys in the order of the options table. Any field may come out null, since a missing key leaves
 * its local untouched.
 */
package com.valvilio.rakutenapi.model.shopitem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ShopItemResponse_DefinitionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopItemResponse.Definition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contents", "isIncludeInResult",
        "isShowAddToCartButton", "isShowProductDescription", "isShowProductTitle", "options", "title")
    private val contentsAdapter: JsonAdapter<ShopItemResponse.Contents?> =
        moshi.adapter(ShopItemResponse.Contents::class.java, emptySet(), "contents")
    /**
     * Boolean::class.javaObjectType asks for the boxed java.lang.Boolean adapter rather than the
     * primitive one, so a null or missing flag can be carried as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isIncludeInResult")
    /**
     * Types.newParameterizedType builds the List<Option> type at runtime, because a Class object
     * alone cannot carry the element type.
     */
    private val optionsListAdapter: JsonAdapter<List<ShopItemResponse.Option>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        ShopItemResponse.Option::class.java), emptySet(), "options")
    private val titleAdapter: JsonAdapter<ShopItemResponse.Title?> =
        moshi.adapter(ShopItemResponse.Title::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): ShopItemResponse.Definition? {
        var contents: ShopItemResponse.Contents? = null
        var isIncludeInResult: Boolean? = null
        var isShowAddToCartButton: Boolean? = null
        var isShowProductDescription: Boolean? = null
        var isShowProductTitle: Boolean? = null
        // Named optionList so it does not shadow the options name table that selectName uses
        // inside the loop.
        var optionList: List<ShopItemResponse.Option>? = null
        var title: ShopItemResponse.Title? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contents = contentsAdapter.fromJson(reader)
                1 -> isIncludeInResult = booleanAdapter.fromJson(reader)
                2 -> isShowAddToCartButton = booleanAdapter.fromJson(reader)
                3 -> isShowProductDescription = booleanAdapter.fromJson(reader)
                4 -> isShowProductTitle = booleanAdapter.fromJson(reader)
                5 -> optionList = optionsListAdapter.fromJson(reader)
                6 -> title = titleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, such as a field this model lacks, are consumed name and value,
                    // so extra keys in the JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopItemResponse.Definition(
            contents = contents,
            isIncludeInResult = isIncludeInResult,
            isShowAddToCartButton = isShowAddToCartButton,
            isShowProductDescription = isShowProductDescription,
            isShowProductTitle = isShowProductTitle,
            options = optionList,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopItemResponse.Definition?) {
        if (value_ == null) {
            // Null is refused here; callers needing null support get it from the adapter's
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contents")
        contentsAdapter.toJson(writer, value_.contents)
        writer.name("isIncludeInResult")
        booleanAdapter.toJson(writer, value_.isIncludeInResult)
        writer.name("isShowAddToCartButton")
        booleanAdapter.toJson(writer, value_.isShowAddToCartButton)
        writer.name("isShowProductDescription")
        booleanAdapter.toJson(writer, value_.isShowProductDescription)
        writer.name("isShowProductTitle")
        booleanAdapter.toJson(writer, value_.isShowProductTitle)
        writer.name("options")
        optionsListAdapter.toJson(writer, value_.options)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShopItemResponse.Definition)"
}

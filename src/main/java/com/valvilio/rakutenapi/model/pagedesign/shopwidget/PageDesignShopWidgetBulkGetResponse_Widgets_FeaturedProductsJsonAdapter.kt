/*
 * Reads and writes the FeaturedProducts part of a widget bulk-get response as a JSON object
 * through Moshi. fromJson collects five optional keys in any input order into local variables,
 * then passes them to the model constructor. toJson emits them in the order of the options table.
 * Scalar keys go to shared string, boolean and multi-language delegates. The list key goes to a
 * collection adapter whose elements are FeaturedProductId objects.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignShopWidgetBulkGetResponse_Widgets_FeaturedProductsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts>() {
    /**
     * Indices 0 to 4 follow this order and must match the branches in fromJson. For example,
     * showOutOfStock is 3 and list is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleMultiLang", "isEnabled",
            "showOutOfStock", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val multiLangAdapter: JsonAdapter<RAMultiLang> = moshi.adapter(RAMultiLang::class.java,
            emptySet(), "titleMultiLang")

    /**
     * javaObjectType requests the boxed java.lang.Boolean class rather than the primitive, so the
     * value can be null. Both isEnabled and showOutOfStock use this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isEnabled")

    /**
     * The parameterized type describes List of FeaturedProductId, so Moshi supplies a collection
     * adapter that decodes each array element with the adapter it resolves for that class.
     */
    private val featuredProductIdListAdapter: JsonAdapter<List<PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId::class.java), emptySet(),
            "list")

    /**
     * 82 equals 21 prefix characters, 60 for the type name, and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts")
        append(')')
    }

    override
            fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts {
        var title: String? = null
        var titleMultiLang: RAMultiLang? = null
        // Because the booleans start as null, a missing isEnabled or showOutOfStock stays
        // distinguishable from an explicit false.
        var isEnabled: Boolean? = null
        var showOutOfStock: Boolean? = null
        // A missing list key leaves this null rather than an empty list.
        var list: List<PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts.FeaturedProductId>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value read replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> titleMultiLang = multiLangAdapter.fromJson(reader)
                2 -> isEnabled = booleanAdapter.fromJson(reader)
                3 -> showOutOfStock = booleanAdapter.fromJson(reader)
                4 -> list = featuredProductIdListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so new fields in the
                    // input do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts(
            title =  title,
            titleMultiLang =  titleMultiLang,
            isEnabled =  isEnabled,
            showOutOfStock =  showOutOfStock,
            list =  list,
        )
    }

    override
            fun toJson(writer: JsonWriter,
            value_: PageDesignShopWidgetBulkGetResponse.Widgets.FeaturedProducts?) {
        // A null top-level value is rejected rather than written as JSON null. Null properties
        // inside a non-null object still go through their delegates below.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleMultiLang")
        multiLangAdapter.toJson(writer, value_.titleMultiLang)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("showOutOfStock")
        booleanAdapter.toJson(writer, value_.showOutOfStock)
        writer.name("list")
        featuredProductIdListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}

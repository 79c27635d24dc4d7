/*
 * Converts the NavigationBar part of a widget bulk-get response between a JSON object and its
 * model using Moshi. fromJson reads the enabled flag, the layout and style strings, and an array
 * of navigation links in any key order. It fills local variables and builds the model at the end
 * of the object. toJson writes the four keys back in the order of the options table. Array
 * elements are delegated to the adapter Moshi resolves for NavigationLinks.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PageDesignShopWidgetBulkGetResponse_Widgets_NavigationBarJsonAdapter(moshi: Moshi) :
    JsonAdapter<PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar>() {
    /**
     * Indices are isEnabled 0, layout 1, style 2 and navigationLinks 3. The fromJson branches
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled", "layout", "style",
            "navigationLinks")

    /**
     * The boxed Boolean class lets isEnabled hold null when the key is absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "isEnabled")

    /**
     * layout and style share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "layout")

    /**
     * Built from List and NavigationLinks, so Moshi returns a collection adapter that handles each
     * element with the NavigationLinks adapter it resolves.
     */
    private val navigationLinksListAdapter: JsonAdapter<List<PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks::class.java), emptySet(),
            "navigationLinks")

    /**
     * 79 equals 21 prefix characters, 57 for the type name, and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar {
        var isEnabled: Boolean? = null
        var layout: String? = null
        var style: String? = null
        // A missing navigationLinks key yields null, not an empty list.
        var navigationLinks: List<PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar.NavigationLinks>?
                = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and the last value wins.
            when (reader.selectName(options)) {
                0 -> isEnabled = booleanAdapter.fromJson(reader)
                1 -> layout = stringAdapter.fromJson(reader)
                2 -> style = stringAdapter.fromJson(reader)
                3 -> navigationLinks = navigationLinksListAdapter.fromJson(reader)
                -1 -> {
                    // The name and the entire value of an unrecognised key are consumed so that
                    // parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar(
            isEnabled =  isEnabled,
            layout =  layout,
            style =  style,
            navigationLinks =  navigationLinks,
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: PageDesignShopWidgetBulkGetResponse.Widgets.NavigationBar?) {
        // Rejects a null top-level value. The nested list and the strings are written through
        // their delegates even when they are null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.name("layout")
        stringAdapter.toJson(writer, value_.layout)
        writer.name("style")
        stringAdapter.toJson(writer, value_.style)
        writer.name("navigationLinks")
        navigationLinksListAdapter.toJson(writer, value_.navigationLinks)
        writer.endObject()
    }
}

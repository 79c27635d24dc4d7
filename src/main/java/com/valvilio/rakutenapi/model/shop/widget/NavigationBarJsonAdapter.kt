/*
 * Converts a NavigationBar to and from a JSON object with the keys isEnabled, layout, style and
 * navigationLinks. Moshi supplies one adapter per value type, fetched once when this adapter is
 * built. fromJson accepts the keys in any order and holds the values in local variables, then
 * builds the NavigationBar only after the closing brace, so a missing key stays null. toJson
 * always writes all four keys in a fixed order.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NavigationBarJsonAdapter(moshi: Moshi) : JsonAdapter<NavigationBar>() {
    /**
     * selectName returns the position of a name in this list, so this order must match the branch
     * numbers in fromJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("isEnabled", "layout", "style", "navigationLinks")
    /**
     * javaObjectType requests the boxed java.lang.Boolean rather than the primitive, which matches
     * the nullable property.
     */
    val isEnabledAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isEnabled")
    /**
     * This one adapter handles both layout and style.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "layout")
    /**
     * At runtime MutableList::class.java is java.util.List, and its element type makes Moshi
     * decode each entry as a NavigationLinks.
     */
    val navigationLinksAdapter: JsonAdapter<List<NavigationBar.NavigationLinks>?> =
        moshi.adapter<List<NavigationBar.NavigationLinks>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                NavigationBar.NavigationLinks::class.java
            ), emptySet(), "navigationLinks"
        )

    override fun fromJson(reader: JsonReader): NavigationBar {
        var isEnabled: Boolean? = null
        var layout: String? = null
        var style: String? = null
        var navigationLinks: List<NavigationBar.NavigationLinks>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown key, selectName returns -1 and leaves the name unread, so skipName
            // and then skipValue discard the whole pair. If a key appears twice, the later value
            // replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> isEnabled = this.isEnabledAdapter.fromJson(reader)
                1 -> layout = this.stringAdapter.fromJson(reader)
                2 -> style = this.stringAdapter.fromJson(reader)
                3 -> navigationLinks = this.navigationLinksAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationBar(
            isEnabled,
            layout,
            style,
            navigationLinks
        )
    }

    override fun toJson(writer: JsonWriter, value: NavigationBar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        this.isEnabledAdapter.toJson(writer, value.isEnabled)
        writer.name("layout")
        this.stringAdapter.toJson(writer, value.layout)
        writer.name("style")
        this.stringAdapter.toJson(writer, value.style)
        writer.name("navigationLinks")
        this.navigationLinksAdapter.toJson(writer, value.navigationLinks)
        writer.endObject()
    }

    /**
     * The capacity 35 equals the label's length: 20 for the prefix, 13 for NavigationBar and 2 for
     * the brackets.
     */
    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(NavigationBar)") }
    }
}

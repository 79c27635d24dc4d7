/*
 * Converts NavigationBar.NavigationLinks to and from a JSON object with the keys linkUrlMultiLang
 * and linkTextMultiLang. One RAMultiLang adapter, obtained from Moshi at construction, reads and
 * writes both keys. The keys may come in any order, an absent key leaves its field null, and
 * unknown keys are skipped.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.valvilio.rakutenapi.model.RAMultiLang

class NavigationBar_NavigationLinksJsonAdapter(moshi: Moshi) :
    JsonAdapter<NavigationBar.NavigationLinks>() {
    val options: JsonReader.Options = JsonReader.Options.of("linkUrlMultiLang", "linkTextMultiLang")
    /**
     * Both properties have the type RAMultiLang?, so fromJson and toJson use this adapter for the
     * text as well as the URL, despite its name.
     */
    val linkUrlMultiLangAdapter: JsonAdapter<RAMultiLang?> =
        moshi.adapter<RAMultiLang?>(RAMultiLang::class.java, emptySet(), "linkUrlMultiLang")

    override fun fromJson(reader: JsonReader): NavigationBar.NavigationLinks {
        var linkUrlMultiLang: RAMultiLang? = null
        var linkTextMultiLang: RAMultiLang? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The index 0 or 1 follows the order of names in options. A result of -1 leaves the
            // unknown name unread, so skipName must come before skipValue.
            when (reader.selectName(options)) {
                0 -> linkUrlMultiLang = this.linkUrlMultiLangAdapter.fromJson(reader)
                1 -> linkTextMultiLang = this.linkUrlMultiLangAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NavigationBar.NavigationLinks(linkUrlMultiLang, linkTextMultiLang)
    }

    override fun toJson(writer: JsonWriter, value: NavigationBar.NavigationLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkUrlMultiLang")
        this.linkUrlMultiLangAdapter.toJson(writer, value.linkUrlMultiLang)
        writer.name("linkTextMultiLang")
        this.linkUrlMultiLangAdapter.toJson(writer, value.linkTextMultiLang)
        writer.endObject()
    }

    override fun toString(): String {
        // 51 is the label's length: the 20-character prefix, 29 for NavigationBar.NavigationLinks
        // and 2 for the brackets.
        return buildString(51) { append("GeneratedJsonAdapter(NavigationBar.NavigationLinks)") }
    }
}

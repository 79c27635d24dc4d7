/*
 * Converts ShopDescription to and from JSON by key name. fromJson walks the object's keys and
 * hands each known value to a String or RAMultiLang adapter taken from Moshi. It builds the result
 * only after endObject. toJson writes both keys in a fixed order. The two delegate adapters are
 * looked up once, at construction, and reused on every call.
 */
package com.valvilio.rakutenapi.model.shop.widget


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.valvilio.rakutenapi.model.RAMultiLang

class ShopDescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopDescription>() {

    /**
     * The position in this list is the index selectName returns, so it must match the when
     * branches in fromJson: 0 is content and 1 is contentMultiLang.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "contentMultiLang")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")
    private val rAMultiLangAdapter: JsonAdapter<RAMultiLang> =
        moshi.adapter(RAMultiLang::class.java, emptySet(), "contentMultiLang")

    override fun fromJson(reader: JsonReader): ShopDescription {
        var content: String? = null
        var contentMultiLang: RAMultiLang? = null

        reader.beginObject()

        // A missing key leaves its field null, and a repeated key overwrites the earlier value, so
        // the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1, and both its name and value are skipped so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> content = this.stringAdapter.fromJson(reader)
                1 -> contentMultiLang = this.rAMultiLangAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopDescription(content, contentMultiLang)
    }

    override fun toJson(writer: JsonWriter, shopDescription: ShopDescription?) {
        // A null top-level value is rejected, so callers that may hold null need the nullSafe()
        // wrapper named in the message.
        if (shopDescription == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        this.stringAdapter.toJson(writer, shopDescription.content)
        writer.name("contentMultiLang")
        this.rAMultiLangAdapter.toJson(writer, shopDescription.contentMultiLang)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopDescription)"
    }
}

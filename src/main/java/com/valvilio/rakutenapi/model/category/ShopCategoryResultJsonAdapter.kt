/*
 * Converts ShopCategoryResult to and from a JSON object whose "categories" array fills the
 * response property and whose "status" number fills status. fromJson reads the keys in any order
 * through the options table and hands each value to the list or Int adapter. It builds the result
 * only once both values are present. toJson writes the two keys back in a fixed order, categories
 * first.
 */
package com.valvilio.rakutenapi.model.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShopCategoryResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShopCategoryResult>() {

    /**
     * Index order matters: selectName returns 0 for "categories" and 1 for "status", matching the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("categories", "status")
    /**
     * Each list element is read and written by whatever adapter the Moshi instance supplies for
     * ShopCategoryApiC.
     */
    private val responseAdapter: JsonAdapter<List<ShopCategoryApiC>> = moshi.adapter(Types.newParameterizedType(List::class.java, ShopCategoryApiC::class.java), emptySet(), "response")
    private val statusAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ShopCategoryResult {
        reader.beginObject()
        var response: List<ShopCategoryApiC>? = null
        var status: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    response = responseAdapter.fromJson(reader)
                    if (response == null) {
                        // An explicit JSON null for "categories" fails here, at that key, instead
                        // of at the end of the object.
                        throw Util.unexpectedNull("response", "categories", reader)
                    }
                }
                1 -> {
                    status = statusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                -1 -> {
                    // An unknown key such as "meta" is dropped together with its whole value,
                    // nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local variable null, so if either key is absent
        // parsing fails; if a key is repeated, its last value wins.
        return ShopCategoryResult(
            response = response ?: throw Util.missingProperty("response", "categories", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShopCategoryResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("categories")
        responseAdapter.toJson(writer, value.response)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopCategoryResult)"
    }
}

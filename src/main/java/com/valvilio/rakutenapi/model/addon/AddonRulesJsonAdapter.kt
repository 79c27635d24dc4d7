/*
 * Converts AddonRules to and from JSON with Moshi, mapping "mainItems" to a list of strings and
 * "subItems" to a list of SubItem objects. Both keys are optional. fromJson leaves a missing key
 * null, skips unknown keys along with their values, and lets a repeated key overwrite the earlier
 * value. toJson writes both names in the same order and rejects a null AddonRules.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddonRulesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddonRules>() {
    /**
     * Index 0 is "mainItems" and 1 is "subItems", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mainItems", "subItems")

    private val mainItemsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "mainItems"
        )

    /**
     * Each element is converted by whichever adapter the Moshi instance provides for SubItem.
     */
    private val subItemsAdapter: JsonAdapter<List<SubItem>?> =
        moshi.adapter<List<SubItem>?>(
            Types.newParameterizedType(List::class.java, SubItem::class.java),
            emptySet(),
            "subItems"
        )

    override fun fromJson(reader: JsonReader): AddonRules? {
        var mainItems: List<String>? = null
        var subItems: List<SubItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well consumes any nested structure, so the loop stays
                    // aligned on the next name.
                    reader.skipValue()
                }

                0 -> {
                    mainItems = mainItemsAdapter.fromJson(reader)
                }

                1 -> {
                    subItems = subItemsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AddonRules(
            mainItems = mainItems,
            subItems = subItems,
        )
    }

    /**
     * Null lists are handed to the child adapters unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: AddonRules?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mainItems")
        mainItemsAdapter.toJson(writer, value_.mainItems)

        writer.name("subItems")
        subItemsAdapter.toJson(writer, value_.subItems)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddonRules)"
}

/*
 * Converts Rule to and from a JSON object with Moshi, using one String adapter for both string
 * fields and one nullable Int adapter for ruleValue. fromJson fills only the fields whose names
 * appear, skips unknown names and keeps the last value of a repeated name. toJson writes all three
 * names in a fixed order.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Rule>() {
    /**
     * selectName returns an index into this list, so 0, 1 and 2 in fromJson stand for
     * ruleCategoryCode, ruleSign and ruleValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ruleCategoryCode", "ruleSign",
            "ruleValue")

    private val ruleCategoryCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "ruleCategoryCode")

    /**
     * javaObjectType asks for java.lang.Integer rather than primitive int, so a JSON null decodes
     * to null instead of failing.
     */
    private val ruleValueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "ruleValue")

    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Rule").append(')') }

    override fun fromJson(reader: JsonReader): Rule {
        var ruleCategoryCode: String? = null
        var ruleSign: String? = null
        var ruleValue: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ruleCategoryCode = ruleCategoryCodeAdapter.fromJson(reader)

                // ruleSign reuses the String adapter built for ruleCategoryCode since both fields
                // are String?, and the same holds on the write path.
                1 -> ruleSign = ruleCategoryCodeAdapter.fromJson(reader)

                2 -> ruleValue = ruleValueAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Rule(
                ruleCategoryCode = ruleCategoryCode,
                ruleSign = ruleSign,
                ruleValue = ruleValue
        )
    }

    override fun toJson(writer: JsonWriter, value: Rule?) {
        // Null is refused here; callers wrap the adapter with nullSafe() to write a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ruleCategoryCode")
        ruleCategoryCodeAdapter.toJson(writer, value.ruleCategoryCode)
        writer.name("ruleSign")
        ruleCategoryCodeAdapter.toJson(writer, value.ruleSign)
        writer.name("ruleValue")
        ruleValueAdapter.toJson(writer, value.ruleValue)
        writer.endObject()
    }
}

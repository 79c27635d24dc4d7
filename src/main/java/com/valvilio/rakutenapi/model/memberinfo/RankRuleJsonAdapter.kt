/*
 * Converts RankRule to and from a JSON object with Moshi. The rules array is decoded element by
 * element by the adapter Moshi supplies for List of Rule. Names other than rankId and rules are
 * skipped, missing ones stay null, and toJson emits both names in a fixed order.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RankRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RankRule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rankId", "rules")

    private val rankIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "rankId")

    /**
     * Types.newParameterizedType builds the List<Rule> type at runtime because a plain class
     * literal cannot carry the element type. Moshi then resolves the Rule adapter for each
     * element.
     */
    private val rulesAdapter: JsonAdapter<List<Rule>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rule::class.java),
            emptySet(), "rules")

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(30) {
            // The capacity 30 matches the length of GeneratedJsonAdapter(RankRule).
            append("GeneratedJsonAdapter(").append("RankRule").append(')') }

    override fun fromJson(reader: JsonReader): RankRule {
        var rankId: String? = null
        var rules: List<Rule>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rankId = rankIdAdapter.fromJson(reader)

                1 -> rules = rulesAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RankRule(rankId = rankId, rules = rules)
    }

    override fun toJson(writer: JsonWriter, value: RankRule?) {
        // Refuses null; wrap the adapter with nullSafe() to allow a null RankRule.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rankId")
        rankIdAdapter.toJson(writer, value.rankId)
        writer.name("rules")
        rulesAdapter.toJson(writer, value.rules)
        writer.endObject()
    }
}

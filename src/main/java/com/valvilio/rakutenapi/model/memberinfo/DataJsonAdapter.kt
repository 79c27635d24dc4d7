/*
 * Maps Data to and from a JSON object with keys rank and rankRule, and delegates each value to an
 * adapter obtained from Moshi at construction. fromJson fills local variables as keys arrive in
 * any order, skips unknown keys and leaves a field null when its key is missing. toJson writes
 * both keys in a fixed order, rank first.
 */
package com.valvilio.rakutenapi.model.memberinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {

    /**
     * selectName returns 0 for rank and 1 for rankRule, following the order of the names here; the
     * when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rank", "rankRule")
    private val rankAdapter: JsonAdapter<Rank?> = moshi.adapter(Rank::class.java, emptySet(), "rank")
    /**
     * Built as a parameterized List<RankRule> type so Moshi supplies a collection adapter that
     * runs each element through the RankRule adapter.
     */
    private val rankRuleListAdapter: JsonAdapter<List<RankRule>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RankRule::class.java), emptySet(), "rankRule")

    override fun fromJson(reader: JsonReader): Data? {
        reader.beginObject()
        var rank: Rank? = null
        var rankRuleList: List<RankRule>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> rank = rankAdapter.fromJson(reader)
                
                // A repeated rankRule key replaces the earlier list; the two are not merged.
                1 -> rankRuleList = rankRuleListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Data(
            rank = rank,
            rankRule = rankRuleList
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank")
        rankAdapter.toJson(writer, value.rank)
        writer.name("rankRule")
        rankRuleListAdapter.toJson(writer, value.rankRule)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Data)"
    }
}

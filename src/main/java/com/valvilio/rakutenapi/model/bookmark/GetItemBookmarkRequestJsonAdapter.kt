/*
 * Converts GetItemBookmarkRequest to and from a JSON object with "memberId", "itemId" and
 * "platform" keys. fromJson fills three nullable locals in whatever order the keys arrive,
 * skipping unknown ones, and checks all three when it constructs the request. toJson writes them
 * in options order. A single string adapter is shared by all three fields.
 */
package com.valvilio.rakutenapi.model.bookmark

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetItemBookmarkRequestJsonAdapter (moshi:Moshi) :
    JsonAdapter<GetItemBookmarkRequest>() {
        /**
         * Indices 0, 1 and 2 map to memberId, itemId and platform in the when below; reordering
         * this list without the branches would store values in the wrong fields.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("memberId", "itemId",
                "platform")
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                emptySet(), "memberId")

        override fun fromJson(reader: JsonReader): GetItemBookmarkRequest {
            var memberId: String? = null
            var itemId: String? = null
            var platform: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A key with a JSON null value fails at once with unexpectedNull, naming that
                    // key.
                    0 -> memberId = stringAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("memberId", "memberId", reader)
                    1 -> itemId = stringAdapter.fromJson(reader) ?:
                                  throw Util.unexpectedNull("itemId", "itemId", reader)
                    2 -> platform = stringAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("platform", "platform", reader)
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // Missing keys are checked in constructor argument order, so for {"platform":"p"} the
            // error names memberId first, not itemId.
            return GetItemBookmarkRequest(
                    memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
                    itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                    platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
            )
        }

        override fun toJson(writer: JsonWriter, value_: GetItemBookmarkRequest?) {
            // A null input throws; callers that need null output must wrap this adapter with
            // nullSafe().
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("memberId")
            stringAdapter.toJson(writer, value_.memberId)
            writer.name("itemId")
            stringAdapter.toJson(writer, value_.itemId)
            writer.name("platform")
            stringAdapter.toJson(writer, value_.platform)
            writer.endObject()
        }

        /**
         * 44 is the length of "GeneratedJsonAdapter(GetItemBookmarkRequest)".
         */
        override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("GetItemBookmarkRequest").append(')')
        }
}

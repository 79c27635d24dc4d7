/*
 * Converts SlideBanner to and from a JSON object with the keys "height" and "frames", passing each
 * value to an adapter taken from the Moshi instance given at construction. fromJson collects
 * fields into locals as their keys appear and builds the object only after the closing brace, so
 * key order in the input does not matter.
 */
package com.valvilio.rakutenapi.model.pagedesign.shopwidget

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SlideBannerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SlideBanner>() {
    /**
     * selectName returns a key's index in this list, 0 for "height" and 1 for "frames", and the
     * when branches in fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "frames")

    private val heightAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    private val framesAdapter: JsonAdapter<List<Frame>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Frame::class.java), emptySet(), "frames")

    override fun fromJson(reader: JsonReader): SlideBanner {
        // A key absent from the input leaves its local null, and a key that appears twice keeps
        // its last value.
        var _height: Int? = null
        var _frames: List<Frame>? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // An unknown key gives -1, and both its name and its value are skipped, so
                        // extra fields are ignored.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        _height = heightAdapter.fromJson(reader)
                    }
                    1 -> {
                        _frames = framesAdapter.fromJson(reader)
                    }
                }
            }
            endObject()
            return SlideBanner(
                height = _height,
                frames = _frames,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SlideBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("height")
            heightAdapter.toJson(writer, value.height)

            name("frames")
            framesAdapter.toJson(writer, value.frames)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "SlideBanner" + ')'
}

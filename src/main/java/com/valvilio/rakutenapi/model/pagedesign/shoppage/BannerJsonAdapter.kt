/*
 * Converts Banner to and from JSON objects with the keys "height" and "frames", handing the values
 * to Moshi adapters for a nullable Int and a List<Frame>. fromJson records in a bit mask whether
 * frames was read. When it was, fromJson calls the primary constructor directly. Otherwise it
 * calls the Kotlin default-arguments constructor through reflection, so frames falls back to an
 * empty list; that constructor is looked up once and cached.
 */
package com.valvilio.rakutenapi.model.pagedesign.shoppage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Banner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("height", "frames")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "height")

    private val listOfFrameAdapter: JsonAdapter<List<Frame>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Frame::class.java), emptySet(), "frames")

    @Volatile
    private var constructorRef: Constructor<Banner>? = null

    public override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Banner").append(')') }

    public override fun fromJson(reader: JsonReader): Banner {
        var height: Int? = null
        var frames: List<Frame>? = null
        // All bits start set, and clearing bit 1 (0xfffffffd) marks frames as supplied; height has
        // no default, so no bit tracks it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = nullableIntAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for frames throws instead of falling back to the
                    // default.
                    frames = listOfFrameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frames",
                            "frames", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with frames present, mask0 becomes -1 and 0xfffffffd, which is 0xfffffffd, so
        // frames!! cannot fail; without frames, mask0 stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffd.toInt()) {
            Banner(
                height = height,
                frames = frames!!
            )
        } else {
            // The Volatile field lets other threads reuse the cached constructor; if two threads
            // both find it null, each looks it up, which only repeats the work.
            val localConstructor: Constructor<Banner> = this.constructorRef ?:
                    Banner::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // frames is passed as null here, and the set bit 1 in mask0 makes the constructor
            // replace it with emptyList().
            localConstructor.newInstance(
                height,
                frames,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Banner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes both names in a fixed order; the nullable Int adapter handles a null height.
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("frames")
        listOfFrameAdapter.toJson(writer, value_.frames)
        writer.endObject()
    }
}

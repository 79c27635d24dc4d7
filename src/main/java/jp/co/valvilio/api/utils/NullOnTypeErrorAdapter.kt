/*
 * Wraps a Gson TypeAdapter so that a failed read yields null instead of an exception. read hands
 * the reader to the delegate, and on any Throwable it calls skipValue to move the reader past the
 * current token, recursing through arrays, objects and name/value pairs. write passes straight to
 * the delegate.
 */
package jp.co.valvilio.api.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

internal class NullOnTypeErrorAdapter(private val adapter: TypeAdapter<Any?>?) : TypeAdapter<Any?>() {
    // Consumes the value the delegate failed to read so that parsing can go on.
    private fun skipValue(reader: JsonReader) {
        // When the enclosing array or object has no more elements, nothing is consumed.
        if (reader.hasNext()) {
            when (reader.peek()) {
                JsonToken.STRING -> {
                    reader.nextString()
                }
                JsonToken.BEGIN_ARRAY -> {
                    reader.beginArray()
                    // Every element or member is skipped per level before the matching end call.
                    while (reader.hasNext()) skipValue(reader)
                    reader.endArray()
                }
                JsonToken.BEGIN_OBJECT -> {
                    reader.beginObject()
                    while (reader.hasNext()) skipValue(reader)
                    reader.endObject()
                }
                JsonToken.END_ARRAY -> {
                    reader.endArray()
                }
                JsonToken.END_OBJECT -> {
                    reader.endObject()
                }
                // A number is taken as a string, so integers and decimals of any size are consumed
                // without conversion.
                JsonToken.NUMBER -> {
                    reader.nextString()
                }
                JsonToken.BOOLEAN -> {
                    reader.nextBoolean()
                }
                // A member name is followed by its value, so both are consumed in one call.
                JsonToken.NAME -> {
                    reader.nextName()
                    skipValue(reader)
                }
                JsonToken.NULL -> {
                    reader.nextNull()
                }
                else -> throw IOException("Has no such type for input $reader")
            }
        }
    }

    // Returns null instead of failing when the value has an unexpected type.
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader?): Any? {
        try {
            // With a null delegate nothing is read and null is returned.
            adapter?.let { return it.read(jsonReader) }
        } catch (e: Throwable) {
            if (jsonReader != null) {
                skipValue(jsonReader)
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Any?) {
        // Writing has no fallback, and a null delegate writes nothing.
        adapter?.write(out, value)
    }
}

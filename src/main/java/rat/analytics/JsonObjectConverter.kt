package rat.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import org.json.JSONObject
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Type

class JsonObjectConverter : JsonSerializer<JSONObject> {
    /**
     * Converts org.json to a Gson tree by serialising and reparsing the text. Trailing content
     * after one value is rejected, and parse failures are rethrown as Gson exceptions.
     */
    override fun serialize(src: JSONObject?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val json = src.toString()
        val input = StringReader(json)
        return try {
            val reader = JsonReader(input)
            val result = JsonParser.parseReader(reader)
            when {
                // A JsonNull result is returned before the end-of-document check.
                result is JsonNull -> result
                reader.peek() != JsonToken.END_DOCUMENT -> {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                else -> result
            }
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

}

/*
 * Converts an org.json JSONObject for Gson by round-tripping it through its text form, so nested
 * values come back as Gson elements.
 */
package com.valvilio.tech.mobile.analytics.rat

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Serializes a [JSONObject] into a Gson [JsonElement].
 */
class JsonObjectSerializer : JsonSerializer<JSONObject> {
    override fun serialize(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null src becomes the text "null", which parses to JsonNull.
        return JsonParser.parseString(src.toString())
    }
}

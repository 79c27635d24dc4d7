/*
 * Lets Gson embed an org.json JSONObject by reparsing its JSON text into a Gson tree; a null src
 * gives the text "null" and so becomes JsonNull.
 */
package com.valvilio.tech.mobile.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.json.JSONObject
import java.lang.reflect.Type

class JsonObjectSerializer : JsonSerializer<JSONObject> {
    override fun serialize(src: JSONObject?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonParser.parseString(src.toString())
    }
}

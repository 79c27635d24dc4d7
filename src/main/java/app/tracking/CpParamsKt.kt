package app.tracking

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

fun HashMap<String, Any>.putOption(value: Any) {
    // Merges into any existing "cp" value instead of replacing it; a missing or unparseable one
    // starts from an empty map.
    val cpParams = (get("cp") as? String).let {
        if (it == null) {
            mutableMapOf()
        } else {
            deserializeCp<MutableMap<String, Any>?>(it) ?: mutableMapOf()
        }
    }

    cpParams["option"] = value

    this["cp"] = serializeToCp(cpParams)
}

@PublishedApi
internal val cpMoshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * The "cp" param is sent as JSON text.
 */
fun serializeToCp(cp: Map<String, Any?>): String = cpMoshi.adapter(Map::class.java).toJson(cp)

/**
 * Null when the text is not a JSON object.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Map<String, Any>?> deserializeCp(cp: String): T? = try {
    cpMoshi.adapter(Map::class.java).fromJson(cp)?.toMutableMap() as T?
} catch (e: IOException) {
    null
} catch (e: JsonDataException) {
    null
}

/**
 * Null when the text does not fit T.
 */
inline fun <reified T> String.parseJson(): T? = try {
    cpMoshi.adapter(T::class.java).fromJson(this)
} catch (e: IOException) {
    null
} catch (e: JsonDataException) {
    null
}

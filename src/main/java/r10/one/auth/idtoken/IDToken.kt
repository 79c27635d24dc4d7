/*
 * Wraps a compact signed token string and parses it lazily: the raw text is split on dots into
 * base64url-decoded parts, the first two are read as JSON objects and flattened into plain maps of
 * strings, lists and maps, and the third is kept as the decoded signature. Lookups by name or
 * StandardClaim read from those maps.
 */
package r10.one.auth.idtoken

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import r10.one.auth.internal.JsonKeys
import r10.one.auth.internal.base64.decodeBase64UrlSafe

@Serializable
@Parcelize
data class IDToken(val raw: String) : Parcelable {

    /**
     * A compact token must have exactly two dots; a five-part token such as an encrypted one fails
     * this require with IllegalArgumentException.
     */
    private val _rawParts by lazy {
        raw.split(".").map { it.decodeBase64UrlSafe() }
            .also { require(it.size == 3) { "Token is either nested, encrypted or both" } }
    }

    private val _payload by lazy {
        _rawParts.take(2).map {
            // Primitives keep only their text content, so a numeric claim such as exp 1700000000
            // is stored as the string "1700000000" and a boolean as "true".
            unbox(JsonKeys.ignoreUnknownKeys.decodeFromString(JsonElement.serializer(), it.decodeToString()) as? JsonObject
                ?: throw IllegalArgumentException("Not a JSON object")) as Map<String, *>
        }
    }

    val headers get() = _payload[0]
    val claims get() = _payload[1]

    val signature get() = _rawParts[2]

    /**
     * Exceptions from the lazy parsing are caught here, so this returns null instead of throwing
     * when the token is malformed or any of its parts is empty.
     */
    val parsable get() = kotlin.runCatching { if (headers.isEmpty() || claims.isEmpty() || signature.isEmpty()) null else this }.getOrNull()

    val subject: String?
        get() = claims.entries
            .firstOrNull { it.key == StandardClaim.SUBJECT.toString() }
            ?.value as? String?

    inline operator fun <reified T> get(name: String): T? = claims[name] as? T
    inline operator fun <reified T> get(standardClaim: StandardClaim): T? = get(standardClaim.toString())
    inline fun <reified T> header(name: String): T? = headers[name] as? T

    // Converts a JSON element into plain values, skipping null entries in arrays and objects
    private fun unbox(element: JsonElement): Any = when (element) {
        is JsonNull -> throw IllegalArgumentException("The token contains null values")
        is JsonPrimitive -> element.content
        is JsonArray -> element.filter { it != JsonNull }.map { unbox(it) }
        is JsonObject -> element.filterValues { it != JsonNull }.mapValues { unbox(it.value) }
    }

    /**
     * Equality and hashing use only raw, so two tokens with the same text match whether or not
     * either has been parsed yet.
     */
    override fun hashCode(): Int {
        return raw.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDToken) return false

        if (raw != other.raw) return false

        return true
    }

    override fun toString() = raw
}

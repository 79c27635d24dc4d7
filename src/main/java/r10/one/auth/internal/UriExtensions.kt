package r10.one.auth.internal

import android.net.Uri

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import r10.one.auth.annotations.InternalIdSdkApi

/**
 * Creates a copy of the data structure when the path is not empty.
 *
 * @param path path information
 */
@InternalIdSdkApi
fun Uri.resolvePath(path: String): Uri {
    return if (path.isEmpty()) {
        this
    } else if (path.startsWith('/')) {
        // An absolute path replaces the existing path, so "/token" on "/api" gives "/token".
        buildUpon().path(path).build()
    } else {
        // A relative path is appended to the existing path, so "v1/x" on "/api" gives "/api/v1/x".
        buildUpon().also { builder ->
            path.splitPathParts().forEach {
                builder.appendPath(it)
            }
        }.build()
    }
}

/**
 * Convenience function for fluent building
 *
 * @return the builder
 */
@InternalIdSdkApi
fun Uri.Builder.resolvePath(path: String): Uri.Builder {
    return if (path.isEmpty()) {
        this
    } else if (path.startsWith('/')) {
        path(path)
    } else {
        path.splitPathParts().forEach {
            appendPath(it)
        }
        this
    }
}

/**
 * Splits the path, drops parts containing ".." to prevent "up tree"
 * navigation and skips empty parts (due to double slash or leading slash).
 *
 * @return safe path parts
 */
private fun String.splitPathParts(): List<String> {
    // Example: "a//b/../c" yields ["a", "b", "c"]; any part containing "..", such as "x..y", is
    // dropped as well.
    return split('/').filter {
        it.isNotEmpty() && !it.contains("..")
    }
}

fun String.toUri(): Uri = Uri.parse(this)

internal fun Uri.Builder.appendQueryParameterIfNotNull(
    paramName: String,
    value: Any?
): Uri.Builder {
    // Null values leave the builder unchanged, so optional parameters can be chained without
    // checks.
    return value?.toString()?.let { valueText ->
        appendQueryParameter(paramName, valueText)
    } ?: this
}

/**
 * Only values are percent-encoded; keys are written as given, so they must already be form-safe.
 * An empty map gives an empty string.
 */
internal fun Map<String, String>.toFormUrlEncoded(): String {
    return map { entry ->
        "${entry.key}=${entry.value.toFormUrlEncodedValue()}"
    }.joinToString("&")
}

private fun String.toFormUrlEncodedValue(): String {
    return try {
        URLEncoder.encode(
            this,
            "utf-8"
        )
    } catch (ex: UnsupportedEncodingException) {
        // Every Java platform must support UTF-8, so this branch is not expected to run.
        throw IllegalStateException("Unable to encode using UTF-8")
    }
}

/*
 * Parsing helpers for strings; a null result marks a missing prefix.
 */
package r10.one.auth.internal

import r10.one.auth.annotations.InternalIdSdkApi

@InternalIdSdkApi
fun String.removePrefixOrNull(prefix: String): String? {
    return if (startsWith(prefix)) {
        substring(prefix.length)
    } else null
}

@InternalIdSdkApi
fun String.splitToPair(delimiter: Char): Pair<String, String> {
    val idx = indexOf(delimiter)

    return if (idx < 0) {
        this to ""
    } else {
        // Only the first delimiter splits: "a=b=c" gives ("a", "b=c").
        substring(0, idx) to substring(idx + 1)
    }
}

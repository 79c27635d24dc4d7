/*
 * Encodes and decodes URL-safe Base64 with no padding and no line wrapping through
 * android.util.Base64. The extension forms only delegate to the plain functions.
 */
package r10.one.auth.internal.base64

import android.util.Base64

private const val FLAGS_WITHOUT_PADDING =
        Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE

internal fun base64UrlSafe(bytes: ByteArray): String {
    return Base64.encodeToString(bytes, FLAGS_WITHOUT_PADDING)
}

internal fun decodeBase64UrlSafe(string: String): ByteArray {
    return Base64.decode(string, FLAGS_WITHOUT_PADDING)
}

/**
 * Both forms would compile to the same static JVM signature, so each extension gets a distinct JVM
 * name.
 */
@JvmName("base64UrlSafeOf")
internal fun ByteArray.base64UrlSafe(): String = base64UrlSafe(this)

@JvmName("decodeBase64UrlSafeOf")
internal fun String.decodeBase64UrlSafe(): ByteArray = decodeBase64UrlSafe(this)

/*
 * Holds a URL-encoding helper for strings.
 */
@file:JvmName("StandardCatAudienceFetcherKt")

package r10.one.auth.fetchers.cat

import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Delegates to URLEncoder with the charset's name, which form-encodes, so spaces become '+';
 * defaults to UTF-8.
 */
internal fun String.urlEncode(charset: Charset = Charsets.UTF_8): String
        = URLEncoder.encode(this, charset.name())

/*
 * A builder DSL turns http or https URI pattern strings into a scheme, an authority and a path
 * regex, and groups collects them. MergedMatcher indexes the patterns of many owners by scheme and
 * then by authority. It returns the owner of the first pattern whose regex matches a URI's path.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.web

import android.net.Uri
import r10.one.auth.internal.removePrefixOrNull
import r10.one.auth.internal.splitToPair

/**
 * URI Pattern 객체
 * 하나의 패턴 그룹이 여러 개의 문자열 uri 패턴을 가진다.
 * @see MergedMatcher
 */
class UriPatternGroup private constructor(
    private val validPatterns: List<Pattern>,
) {
    class Builder {
        private val validPatterns = mutableListOf<Pattern>()

        private fun String.toPattern(): Pattern {
            val (scheme, removed) = removePrefixOrNull("http://")?.let { "http" to it }
                ?: removePrefixOrNull("https://")?.let { "https" to it }
                ?: throw IllegalArgumentException("URI pattern must starts with http:// or https://")
            val authority = removed.splitToPair('/').first
            // The trailing slash is dropped, so "/login/" and "/login" build the same regex.
            val path = Uri.parse(this).path?.removeSuffix("/")

            // With no path, the regex accepts an empty path or any path beginning with /.
            val pathRegex = if (path.isNullOrBlank()) {
                Regex("(^/.*\$|^\$)")
            } else if (endsWith("?**")) {
                Regex("(^$path(/)?(/.*)?$)")
            } else {
                Regex("(^$path(/)?(\\?.*)?(#.*)?)")
            }
            return Pattern(scheme, authority, pathRegex)
        }

        // 패턴은 http:// 또는 https:// 로 시작해야 한다.
        operator fun String.unaryPlus() {
            validPatterns.add(toPattern())
        }

        /**
         * Entries are added in order, so a bad entry throws after the earlier ones are already
         * stored.
         */
        operator fun Iterable<String>.unaryPlus() {
            forEach {
                validPatterns.add(it.toPattern())
            }
        }

        internal fun build(): UriPatternGroup = UriPatternGroup(validPatterns)
    }

    class MergedMatcher<T> private constructor(
        patterns: List<Pair<Pattern, T>>,
    ) {
        /**
         * Flattens into (pattern, owner) pairs in group order and then pattern order, and this
         * order sets priority in match.
         */
        constructor(groups: Iterable<T>, keySelector: (T) -> UriPatternGroup)
                : this(groups.flatMap { group -> keySelector(group).validPatterns.map { p -> Pair(p, group) } })

        private val httpPatternsByAuthority = patterns.filter { (it, _) -> it.scheme == "http" }
            .groupBy { it.first.authority }
        private val httpsPatternsByAuthority = patterns.filter { (it, _) -> it.scheme == "https" }
            .groupBy { it.first.authority }

        /**
         * Authority must equal the pattern's authority exactly, port included. If none match, the
         * result is null.
         */
        fun match(uri: Uri): T? {
            val byScheme = when(uri.scheme) {
                "http" -> httpPatternsByAuthority
                "https" -> httpsPatternsByAuthority
                else -> return null
            }
            val list = byScheme[uri.authority] ?: return null
            val path = uri.path?.takeIf { it.isNotEmpty() } ?: "/"
            if (!path.startsWith("/")) return null
            return list.firstOrNull { (pattern, _) -> pattern.pathRegex.matches(path) }?.second
        }
    }

    data class Pattern(
        val scheme: String,
        val authority: String,
        val pathRegex: Regex,
    )

    /**
     * Groups are equal when their pattern lists are equal element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UriPatternGroup) return false

        return validPatterns == other.validPatterns
    }

    override fun hashCode(): Int {
        return validPatterns.hashCode()
    }
}

fun uriPatternGroup(block: UriPatternGroup.Builder.() -> Unit) : UriPatternGroup =
    UriPatternGroup.Builder().also(block).build()

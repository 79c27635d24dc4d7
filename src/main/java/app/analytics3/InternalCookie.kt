/*
 * Serializable copy of an HttpCookie's fields, stamped with the time of copying so that
 * toHttpCookie can rebuild the cookie with only its remaining lifetime. Nullable flags fall back
 * to false when the cookie is rebuilt. Equality and hashing cover every field, creation time
 * included.
 */
package app.analytics3

import java.io.Serializable
import java.net.HttpCookie

internal class InternalCookie(cookie: HttpCookie) : Serializable {

    val name: String = cookie.name
    val value: String = cookie.value
    val comment: String? = cookie.comment
    val commentUrl: String? = cookie.commentURL
    val domain: String = cookie.domain
    val discard: Boolean? = cookie.discard
    val version = cookie.version
    val path: String? = cookie.path
    val portList: String? = cookie.portlist
    val secure: Boolean? = cookie.secure
    /**
     * Wall-clock milliseconds at copy time; CookieMaxAgeAdjuster measures elapsed lifetime from
     * it.
     */
    val whenCreated: Long = System.currentTimeMillis()
    val httpOnly: Boolean? = cookie.isHttpOnly
    val maxAge = cookie.maxAge

    /**
     * A maxAge of -1 passes through unchanged; otherwise the whole seconds elapsed since
     * whenCreated are subtracted. Example: maxAge 3600 and 600.5 s elapsed gives 600 s, so 3000 is
     * returned.
     */
    private class CookieMaxAgeAdjuster : Function2<Long, Long, Long> {
        override fun invoke(maxAge: Long, whenCreated: Long): Long {
            return if (maxAge != -1L) {
                val sinceCreated = (System.currentTimeMillis() - whenCreated) / 1000
                // An elapsed time past maxAge, or a negative one after the clock moved back, gives
                // 0.
                if (sinceCreated > maxAge || sinceCreated < 0) {
                    0
                } else {
                    maxAge - sinceCreated
                }
            } else {
                maxAge
            }
        }

        companion object {
            val instance =
                CookieMaxAgeAdjuster()
        }
    }

    /**
     * Rebuilds a cookie whose maxAge is the remaining time, not the original value.
     */
    fun toHttpCookie(): HttpCookie {
        val cookie = HttpCookie(name, value)
        cookie.domain = domain
        cookie.isHttpOnly = httpOnly ?: false
        cookie.maxAge = CookieMaxAgeAdjuster.instance.invoke(maxAge, whenCreated)
        cookie.path = path
        cookie.secure = secure ?: false
        cookie.discard = discard ?: false
        cookie.version = version
        cookie.comment = comment
        cookie.commentURL = commentUrl
        cookie.portlist = portList
        return cookie
    }

    /**
     * Returns true if other is also a InternalCookie with equal fields
     *
     * @param other the object to compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InternalCookie) return false

        // whenCreated is compared too, so two copies of the same cookie made at different
        // milliseconds are not equal.
        if (domain != other.domain) return false
        if (httpOnly != other.httpOnly) return false
        if (maxAge != other.maxAge) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (secure != other.secure) return false
        if (discard != other.discard) return false
        if (value != other.value) return false
        if (version != other.version) return false
        if (whenCreated != other.whenCreated) return false
        if (comment != other.comment) return false
        if (commentUrl != other.commentUrl) return false
        if (portList != other.portList) return false

        return true
    }

    /**
     * Combines the same fields as equals with multiplier 31; null fields hash to 0 through
     * Kotlin's null-safe hashCode.
     */
    override fun hashCode(): Int {
        var result = domain.hashCode()
        result = 31 * result + httpOnly.hashCode()
        result = 31 * result + maxAge.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + secure.hashCode()
        result = 31 * result + discard.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + whenCreated.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + commentUrl.hashCode()
        result = 31 * result + portList.hashCode()

        return result
    }

    /**
     * Creates and returns the string representation of a InternalCookie
     *
     * @return the string representation of a InternalCookie
     */
    override fun toString(): String {
        return "InternalCookie(domain=$domain, httpOnly=$httpOnly, maxAge=$maxAge, name=$name, path=$path, " +
                "secure=$secure, toDiscard=$discard, value=$value, version=$version, whenCreated=$whenCreated, " +
                "comment=$comment, commentURL=$commentUrl, portlist=$portList)"
    }
}

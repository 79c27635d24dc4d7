/*
 * Builds the whole form body once, at construction. Each name is paired with each of its values,
 * the pairs are joined with B_2.a as the per-pair transform, and the text is encoded. The bytes,
 * their length and the content type are then cached and returned by the three overrides.
 */
package app.http.body

import Ad.B_2
import Ad.C_2
import Bd.d_2

// Request body holding the pairs of [formData] joined by '&'.
internal class FormUrlEncodedBody(private val formData: C_2) : d_2.a_2() {

    // Pre-render the entire body to bytes.
    private val content: ByteArray
    private val contentLength: Long
    private val contentType: Ad.d_2

    init {
        // A name with two values yields two pairs, such as ("a","1") and ("a","2"), while a name
        // with no values yields none.
        val pairs = formData.a().flatMap { (name, values) ->
            values.map { value ->
                name to value
            }
        }

        val sb = StringBuilder()
        pairs.joinTo(
            buffer = sb,
            separator = "&",
            transform = B_2.a
        )
        val text = sb.toString()
        val charset = Charsets.UTF_8
        this.content = if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            Md.a_2.c(charset.newEncoder(), text, text.length)
        }
        // The length counts encoded bytes, not characters, so é adds two.
        this.contentLength = content.size.toLong()
        this.contentType = Ad.d_2.a_2.c.c(Md.a_2.d(charset))
    }

    override fun b(): Ad.d_2? {
        return contentType
    }

    override fun a(): Long? {
        return contentLength
    }

    override fun d(): ByteArray {
        return content
    }
}

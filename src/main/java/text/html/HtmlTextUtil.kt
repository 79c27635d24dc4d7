/*
 * Decides whether HTML is blank by stripping comments, line breaks, spaces, non-breaking spaces
 * and br tags, then testing for emptiness.
 */
package text.html

import kotlin.jvm.JvmStatic

object HtmlTextUtil {

    @JvmStatic
    fun isBlankHtml(html: String?): Boolean {
        if (html == null) return true

        var tmp: String = html
        var startCommentIndex = tmp.indexOf("<!--")
        var endCommentIndex: Int
        while (startCommentIndex >= 0) {
            endCommentIndex = tmp.indexOf("-->")
            // Stops when no "-->" exists or the first one starts before this opening ends, leaving
            // the rest untouched.
            if (endCommentIndex < startCommentIndex + 4) {
                break
            }
            // 주석에 해당하는 글자열 제거
            tmp = (tmp.substring(0, startCommentIndex)
                    + tmp.substring(endCommentIndex + 3))
            startCommentIndex = tmp.indexOf("<!--")
        }

        // 공백처리
        tmp = tmp.replace("\\n", "").replace("\n", "")
        tmp = tmp.replace("\u3000", "")
        tmp = tmp.replace("\u00A0", "")
        tmp = tmp.replace(" ", "")
        tmp = tmp.replace("&nbsp;", "")
        tmp = tmp.replace("<br>", "")
        tmp = tmp.replace("<br/>", "")
        // Drops trailing whitespace such as tabs; interior tabs still count as content.
        tmp = tmp.replaceFirst("\\s++$".toRegex(), "")
        return tmp.isEmpty()
    }
}

/*
 * Enumerates single characters, each holding its literal string, which character() returns.
 */
package com.valvilio.shopping.search.filter

enum class SearchEscaped(private val character: String) {
    /**
     * The Kotlin literal is escaped; the stored string is one backslash character.
     */
    BACKSLASH("\\"),
    QUOTE_MARK("\""),
    SLASH("/"),
    COLON(":"),
    AND("&"),
    OR("|"),
    EXCLAMATION_MARK("!"),
    CARET("^"),
    TILDE("~"),
    ASTERISK("*"),
    QUESTION_MARK("?"),
    LEFT_SQUARE_BRACKETS("["),
    RIGHT_SQUARE_BRACKETS("]"),
    LEFT_ROUND_BRACKETS("("),
    RIGHT_ROUND_BRACKETS(")"),
    LEFT_CURLY_BRACKETS("{"),
    RIGHT_CURLY_BRACKETS("}");

    fun character(): String {
        return this.character
    }
}

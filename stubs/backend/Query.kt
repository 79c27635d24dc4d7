// The Solr-like conditions of a GSP_SEARCH_V2_TW request (its `query` and each `filter` entry), as
// the app writes them (search/filter/ExpressionSet, Atom, Value, Range): `field:value`,
// `field:"value"`, ranges `field:[a;b]` (also `[a TO b]`, `*` open), words escaped with `\`,
// groups in parentheses joined by AND, OR, ANDNOT or NOT, and a leading `-` for "not".
// `cf_text` matches a word anywhere in the item's text; other fields match a whole value; `*:*` all.
package backend

object Query {

    sealed class Node {
        abstract fun matches(doc: SearchDoc): Boolean
    }

    private class Term(val field: String, val value: String, val quoted: Boolean) : Node() {
        override fun matches(doc: SearchDoc): Boolean {
            val values = doc.values(field)
            return when {
                field == "*" -> true
                field == "cf_text" -> values.any { it.contains(value, ignoreCase = true) }
                value == "*" && !quoted -> values.isNotEmpty()
                else -> values.any { it.equals(value, ignoreCase = true) }
            }
        }
    }

    private class Between(val field: String, val low: String, val high: String) : Node() {
        override fun matches(doc: SearchDoc): Boolean = doc.values(field).any {
            (low == "*" || compare(it, low) >= 0) && (high == "*" || compare(it, high) <= 0)
        }
    }

    private class Not(val node: Node) : Node() {
        override fun matches(doc: SearchDoc) = !node.matches(doc)
    }

    /** operands joined left to right, the way the app writes them */
    private class Joined(val first: Node, val rest: List<Pair<String, Node>>) : Node() {
        override fun matches(doc: SearchDoc): Boolean = rest.fold(first.matches(doc)) { result, (operator, node) ->
            when (operator) {
                "OR" -> result || node.matches(doc)
                "ANDNOT", "NOT" -> result && !node.matches(doc)
                else -> result && node.matches(doc)
            }
        }
    }

    /** numbers by value, other text (ISO times) as text */
    fun compare(a: String, b: String): Int {
        val x = a.toDoubleOrNull()
        val y = b.toDoubleOrNull()
        return if (x != null && y != null) x.compareTo(y) else a.compareTo(b)
    }

    fun parse(text: String): Node = Parser(text).run {
        val node = expression()
        skipSpaces()
        if (pos < text.length) throw BackendServer.HttpError(400, "cannot read \"$text\" at ${pos + 1}")
        node
    }

    private class Parser(val text: String) {
        var pos = 0

        fun skipSpaces() {
            while (pos < text.length && text[pos].isWhitespace()) pos++
        }

        fun expression(): Node {
            val first = operand()
            val rest = ArrayList<Pair<String, Node>>()
            while (true) {
                skipSpaces()
                if (pos >= text.length || text[pos] == ')') break
                val operator = listOf("ANDNOT", "AND", "OR", "NOT").firstOrNull {
                    text.startsWith(it, pos) && text.getOrNull(pos + it.length)?.isWhitespace() == true
                }
                if (operator != null) pos += operator.length
                rest.add((operator ?: "AND") to operand())
            }
            return if (rest.isEmpty()) first else Joined(first, rest)
        }

        fun operand(): Node {
            skipSpaces()
            return when {
                pos >= text.length -> throw BackendServer.HttpError(400, "\"$text\" ends early")
                text[pos] == '(' -> {
                    pos++
                    val node = expression()
                    skipSpaces()
                    if (text.getOrNull(pos) != ')') throw BackendServer.HttpError(400, "no ) in \"$text\"")
                    pos++
                    node
                }
                text[pos] == '-' -> {
                    pos++
                    Not(operand())
                }
                else -> atom()
            }
        }

        fun atom(): Node {
            val colon = text.indexOf(':', pos)
            if (colon < 0) throw BackendServer.HttpError(400, "no field in \"${text.substring(pos)}\"")
            val field = text.substring(pos, colon).trim()
            pos = colon + 1
            return when (text.getOrNull(pos)) {
                '"' -> {
                    val end = text.indexOf('"', pos + 1)
                    if (end < 0) throw BackendServer.HttpError(400, "no closing quote in \"$text\"")
                    Term(field, text.substring(pos + 1, end), true).also { pos = end + 1 }
                }
                '[' -> {
                    val end = text.indexOf(']', pos)
                    if (end < 0) throw BackendServer.HttpError(400, "no ] in \"$text\"")
                    val bounds = text.substring(pos + 1, end).split(';', limit = 2).takeIf { it.size == 2 }
                        ?: text.substring(pos + 1, end).split(" TO ", limit = 2)
                    pos = end + 1
                    Between(field, bounds.first().trim(), bounds.last().trim())
                }
                else -> {
                    val value = StringBuilder()
                    while (pos < text.length && !text[pos].isWhitespace() && text[pos] != ')') {
                        if (text[pos] == '\\' && pos + 1 < text.length) pos++
                        value.append(text[pos++])
                    }
                    Term(field, value.toString(), false)
                }
            }
        }
    }
}

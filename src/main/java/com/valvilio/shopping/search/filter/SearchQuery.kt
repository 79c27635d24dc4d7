/*
 * Turns free text into an AND-joined expression over up to five escaped keywords per call.
 * addSearchText splits, escapes and stores the keywords in the builder's list. toExpression then
 * wraps each one in a "cf_text" atom and joins them with AND.
 */
package com.valvilio.shopping.search.filter

class SearchQuery {
    class Builder {

        /**
         * Grows with every addSearchText call. The five-keyword cap applies to each call, not to
         * the list as a whole.
         */
        private val values: MutableList<Value> = mutableListOf()

        /**
         * Requires at least one stored keyword, because it reads values[0]. With keywords a, b, c
         * the result is the string form of atom(a) AND atom(b) AND atom(c).
         */
        fun toExpression(): String {
            val operator = ExpressionSet.Operator.AND
            val expSet = ExpressionSet(Atom("cf_text", values[0]))
            for (i in 1 until values.size) {
                expSet.addOperand(operator, Atom("cf_text", values[i]))
            }
            return expSet.toString()
        }

        /**
         * Each SearchEscaped character is replaced, in enum order, with the string form of a Value
         * that wraps a backslash plus that character. After that, every "=" becomes "+".
         */
        fun escape(searchStr: String): String {
            var result = searchStr
            for (escaped in SearchEscaped.values()) {
                val value = Value("\\" + escaped.character())
                result = result.replace(escaped.character(), value.toString(), false)
            }
            return result.replace("=", "+", false)
        }

        fun addSearchText(text: String): Builder {
            if (text.isNotEmpty()) {
                // Splitting on runs of Java space characters can yield empty pieces at the ends,
                // for example for "  red shoes ". The filter drops them, leaving ["red", "shoes"].
                val keywordPieces = text.split("\\p{javaSpaceChar}+".toRegex())
                    .filter { it.isNotEmpty() }
                    .toTypedArray()

                // Only the first few keywords are added to the query
                val count = Math.min(keywordPieces.size, maxValues)
                for (i in 0 until count) {
                    val keyword = keywordPieces[i]
                    values.add(Value(escape(keyword)))
                }
            }

            return this
        }

        companion object {
            private const val maxValues = 5
        }
    }
}

/*
 * Maps a character to a DiscountComposable by reading the character's label from CharDatabase and
 * finding an enum name inside it. Matches are remembered both per character and per extracted
 * name.
 */
package app.bookmark2

import chardata.CharDatabase
import java.util.Locale

object CharNameLookup {

    private val cacheByName = LinkedHashMap<String, DiscountComposable?>()
    private val cacheByChar = LinkedHashMap<Char, DiscountComposable?>()

    /**
     * Look up char hex → charName, then find a DiscountComposable whose name appears in charName.
     */
    fun lookupByChar(char: Char): DiscountComposable? {
        cacheByChar[char]?.let { return it }

        // The code point becomes upper-case hex, e.g. 'A' (65) gives "41". A label such as
        // "(foo,bar)" yields the name "foo". Labels not wrapped in parentheses, and the one
        // excluded label, return null.
        val hex    = char.code.toString(16).uppercase()
        val charName = CharDatabase.Holder.instance.table.byCode[hex]?.label
            ?.takeIf { it != "(none0)" && it.startsWith("(") && it.endsWith(")") }
            ?.let { it.substring(it.indexOf("(") + 1, it.lastIndexOf(")")) }
            ?.split(",")
            ?.firstOrNull()?.toString()
            ?: return null

        // Only non-null results are cached, so a miss repeats the database read and the enum scan
        // on every call.
        val result = cacheByName[charName] ?: findByName(charName)?.also { cacheByName[charName] = it }
        if (result != null) cacheByChar[char] = result
        return result
    }

    /**
     * Keys are lower-cased enum names matched by case-sensitive containment in charName; when
     * several keys match, the comparator decides which one wins.
     */
    private fun findByName(charName: String): DiscountComposable? =
        DiscountComposable.values()
            .associateBy { it.name.lowercase(Locale.getDefault()) }
            .entries
            .sortedWith(KeyLengthComparator())
            .firstOrNull { (key, _) -> charName.contains(key) }
            ?.value
}

package app.bookmark2

/**
 * Handles operations to join names for privacy purposes
 */
object NameJoiner {
    /**
     * Joins the trimmed, non-empty parts with a space and masks them with '*'.
     * One leading character stays visible when the parts hold one or two
     * characters in total, two characters otherwise.
     *
     * @param prefix First name part
     * @param suffix Second name part
     * @return Masked name string, or an empty string if both parts are blank
     */
    @JvmStatic
    fun joinNames(prefix: String, suffix: String): String {
        // A part made only of whitespace is dropped, so it adds no extra space.
        val names = listOf(prefix, suffix).mapNotNull {
            it.trim().takeIf { name -> name.isNotEmpty() }
        }

        if (names.isEmpty()) return ""

        val totalLength = names.sumOf { it.length }
        // totalLength is never 0 here, because empty parts were dropped above.
        var remaining = when {
            totalLength == 0 -> 0
            totalLength == 1 || totalLength == 2 -> 1
            else -> 2
        }

        // The visible budget is spent across parts: "Al" and "Bo" give "Al **", while "A" and "B"
        // give "A *".
        return names.joinToString(separator = " ") {
            val take = minOf(remaining, it.length)
            remaining -= take
            val prefix = it.take(take)
            val suffix = "*".repeat(it.length - take)
            prefix + suffix
        }
    }
}

/*
 * Process-wide map; LinkedHashMap keeps entries in insertion order.
 */
package app.chat.ui

object ResultCache {

    val cache: MutableMap<String, Any?> = LinkedHashMap()
}

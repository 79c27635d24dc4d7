/*
 * Supplies a new insertion-ordered LinkedHashMap on every call.
 */
package app.client.request

private object LinkedMapFactory : () -> MutableMap<Any, Any> {
    override fun invoke(): MutableMap<Any, Any> = LinkedHashMap()
}

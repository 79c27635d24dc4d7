package r10.one.auth

/**
 * A [Storage] that keeps values in memory only, used when persistence is disabled for testing.
 */
internal class InMemorySession : Storage {
    private val values = LinkedHashMap<String, String>()

    @Synchronized
    override fun fetch(key: String): String? = values[key]

    @Synchronized
    override fun remove(key: String) {
        values.remove(key)
    }

    @Synchronized
    override fun save(key: String, value: String) {
        values[key] = value
    }

    @Synchronized
    override fun keys(): Set<String> = values.keys.toSet()

    @Synchronized
    override fun clear() {
        values.clear()
    }
}

package app.tracking

/**
 * Kept in insertion order so params are read out in the order they were put in.
 */
class ParamStore {
    /**
     * Map of tracking param keys to objects defining their values.
     */
    val params = LinkedHashMap<String, Any>()
}

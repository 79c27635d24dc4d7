package shop.ui

// Content type selector that gives null for every item
object NullLambda : (Any?) -> Any? {

    /**
     * Giving every item the same null content type makes all items count as one type for reuse.
     */
    override fun invoke(item: Any?): Any? { return null }
}

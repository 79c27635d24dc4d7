package app.analytics3

/**
 * The constant class defines reserved parameter names.
 */
object ReservedParamNames {
    /**
     * The Reserved keys.
     */
    val RESERVED_KEYS = arrayOf("push", "inappmessaging", "geo", "pitari", "id")
}

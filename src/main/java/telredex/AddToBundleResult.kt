package telredex

/**
 * Outcome of adding an item to the current bundle selection (TelreDexState.addItem).
 */
enum class AddToBundleResult {
    SUCCESS,
    REACH_ITEM_LIMIT,
    EXCEED_QUANTITY_LIMIT,
    LIMIT_REACHED,
    DISCOUNT_NOT_APPLICABLE
}

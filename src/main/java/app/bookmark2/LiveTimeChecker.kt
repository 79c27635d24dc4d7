package app.bookmark2

/**
 * Where an item's live end time stands.
 */
object LiveTimeChecker {

    enum class SaleStatus {
        /** The end time is still ahead. */
        NOT_YET,
        /** The end time has passed. */
        ALREADY,
        /** No real end time (1970 or earlier, 9999 or later). */
        UNLIMITED
    }
}

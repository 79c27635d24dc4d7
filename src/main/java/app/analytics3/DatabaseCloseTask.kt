package app.analytics3

// Task that will close the database connection if no delivery request is in flight.
internal class DatabaseCloseTask(private val owner: AnalyticsTracker) : Runnable {

    override fun run() {
        // Skips closing while a delivery is pending, so the success task can still delete rows.
        if (owner.requestInFlight.get() == false) {
            val database = owner.eventQueue
            val sqliteDb = database.database

            if (sqliteDb != null && sqliteDb.isOpen) {
                database.close()
                // Nulled so the closed handle is not used again.
                database.database = null
                database.logger.debug("Database connection closed")
            }
        }
    }
}

/*
 * Runs after a successful upload. Under the database lock it deletes toDeleteCount rows one id at
 * a time, starting from getLastRecordId(). It then adjusts the tracker's event count and releases
 * the in-flight flag so another delivery can start.
 */
package app.analytics3

import android.database.SQLException

internal class DeliverySuccessTask(
    private val owner: AnalyticsTracker,
    private val toDeleteCount: Int
) : Runnable {

    override fun run() {
        val logger = owner.logger
        val eventCount = owner.eventCount

        logger.debug("Successfully delivered %d events to RAT", toDeleteCount)
        var success = true
        val database = owner.eventQueue

        // Holding AnalyticsDatabase.LOCK serialises these deletes with any other code that
        // synchronizes on the same lock.
        synchronized(AnalyticsDatabase.LOCK) {
            database.createTableIfNeeded()
            val lastId = database.getLastRecordId()
            if (lastId >= 0) {
                // Ids are taken as consecutive from lastId; for example, lastId 5 with 3 events
                // deletes _id 5, 6 and 7.
                for (i in lastId until lastId + toDeleteCount) {
                    try {
                        val deletedRows = database.database?.delete(
                            "rakuten_analytics",
                            "_id=" + i,
                            null
                        )
                        if (deletedRows == 0) {
                            database.logger.debug(
                                "Tried to delete %d rows, but after %d rows no more rows were affected",
                                toDeleteCount, deletedRows
                            )
                            success = false
                        }
                    } catch (e: SQLException) {
                        database.logger.error(e, "failed to delete all %d rows in the db", toDeleteCount)
                        break
                    }
                }
            } else {
                success = false
            }
        }

        if (success) {
            eventCount.addAndGet(toDeleteCount * -1)
            logger.debug("Deleted %d events from event db, %d events remaining ", toDeleteCount, eventCount.get())
        } else {
            logger.warn("Failed to delete %d events from event db", toDeleteCount)
            // After any delete that affects no row, or when no last id is found, the count is set
            // to -1 instead of being decremented.
            eventCount.set(-1)
        }

        owner.requestInFlight.set(false)
    }
}

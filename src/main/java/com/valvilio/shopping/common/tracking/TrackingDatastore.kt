/*
 * Keeps tracking entries by key in insertion order. Callers mark an entry sent by its key and can
 * clear every flag at once so the entries can be sent again.
 */
package com.valvilio.shopping.common.tracking

class TrackingDatastore {

    private val entries: MutableMap<String, TrackingData> = LinkedHashMap()

    fun putTrackingData(key: String, data: TrackingData) {
        entries[key] = data
    }

    fun getTrackingData(key: String): TrackingData? {
        return entries[key]
    }

    fun resetSentFlags() {
        for ((_, value) in entries) {
            if (value.isSent) {
                value.isSent = false
            }
        }
    }

    fun clear() {
        entries.clear()
    }

    fun setTrackingDataSent(key: String) {
        // An unknown key is ignored.
        getTrackingData(key)?.isSent = true
    }
}

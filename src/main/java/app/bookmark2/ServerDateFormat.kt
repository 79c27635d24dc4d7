package app.bookmark2

/**
 * The date formats the servers send, for [DateHelper.parseDate].
 */
enum class ServerDateFormat(val pattern: String) {
    /** Shop-item and search times, e.g. "2025-07-01T08:00:00.000Z" or "2025-07-01T16:00:00.000+08:00". */
    GSP("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
}

package util

/**
 * Time formats of the API responses; GSP times are ISO 8601 with milliseconds and a zone
 * ("2025-12-01T00:00:00.000Z").
 */
enum class DateFormatType(val pattern: String) {
    GSP("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
}

/*
 * Per-source rule: its key, items per page, and cycle limit.
 */
package app.paging

interface FetchRule {
    val key: String
    val count: Int
    val limit: Int
}

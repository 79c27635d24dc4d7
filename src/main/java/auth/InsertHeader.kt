/*
 * Immutable value holding a single URL string, compared by content.
 */
package auth

data class InsertHeader(val url: String)

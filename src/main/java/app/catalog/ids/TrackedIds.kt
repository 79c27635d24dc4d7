/*
 * Holds a fixed, read-only set of two integer ids.
 */
package app.catalog.ids

object TrackedIds {
  val trackedIds: Set<Int> = setOf(
    7,
    20,
  )
}

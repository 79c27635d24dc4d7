/*
 * Wraps an n_2 timestamp as an orderable version, comparing field a first and then field b. Two
 * versions are equal exactly when they compare equal, and ZERO has both fields set to zero.
 */
package app.version

import L6.n_2

class SnapshotVersion(
    val timestamp: n_2,
) : Comparable<SnapshotVersion> {

    override operator fun compareTo(other: SnapshotVersion): Int {
        // For example, (5, 10) sorts before (5, 20), and both sort before (6, 0).
        return compareValuesBy(timestamp, other.timestamp, { it.a }, { it.b })
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is SnapshotVersion) {
            return false
        }

        return this.compareTo(other) == 0
    }

    override fun hashCode(): Int {
        return timestamp.hashCode()
    }

    override fun toString(): String {
        return "SnapshotVersion(seconds=${timestamp.a}, nanos=${timestamp.b})"
    }

    companion object {
        val ZERO: SnapshotVersion = SnapshotVersion(n_2(0L, 0))
    }
}

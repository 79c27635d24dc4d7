/*
 * A Status whose code() returns the given integer; ON carries 1.
 */
package app.analytics3

import common.Status

class StatusCode(
    private val value: Int
) : Status() {

    override fun code(): Int {
        return value
    }

    companion object {
        val ON = StatusCode(1)
    }
}

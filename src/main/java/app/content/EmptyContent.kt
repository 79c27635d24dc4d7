/*
 * Provides one shared content object whose a() always returns 0.
 */
package app.content

import Bd.d_2

/**
 * Empty content
 */
public object EmptyContent : d_2.b_2() {
    override fun a(): Long = 0L

    override fun toString(): String = "EmptyContent"
}

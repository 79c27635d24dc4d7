package com.valvilio.tech.mobile.analytics

import androidx.annotation.RestrictTo

/**
 * A queue that can be closed.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal interface ClosableQueue<T> {
    /**
     * Adds [data] to the end of this queue.
     */
    fun add(data: T)

    /**
     * Take a collection of maximum [max] elements of type [T] out of this queue.
     */
    fun take(max: Int): Collection<T>

    /**
     * Removes [max] elements of type [T] out of this queue.
     *
     * @return whether elements were removed
     */
    fun drop(max: Int): Boolean

    /**
     * Returns the current size of this queue.
     */
    fun size(): Int

    /**
     * Closes this queue.
     */
    fun close()
}

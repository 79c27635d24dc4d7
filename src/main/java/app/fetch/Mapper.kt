package app.fetch

import request.RequestOptions

/** Converts data of type [T] into an intermediate type [V] that Coil knows how to handle. */
fun interface Mapper<T : Any, V : Any> {
    /**
     * A null result means this mapper does not handle the given data.
     */
    fun map(
        data: T,
        options: RequestOptions,
    ): V?
}

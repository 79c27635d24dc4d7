package app.content

import io.ktor.utils.io.P_2
import io.ktor.utils.io.y_2

/**
 * Copies everything from [src] into this writer's channel, reporting the bytes copied so far
 * and [byteLimit] (or -1 when unknown) to [progressListener] after every chunk.
 * Closes the channel with the close cause of [src] after processing.
 */
public suspend fun P_2.copyToChannel(
    byteLimit: Long?,
    src: y_2,
    progressListener: suspend (Long, Long) -> Unit
) {
    var transferred = 0L

    // The buffer is borrowed from a pool, and the finally block returns it even if copying throws.
    val buffer = Pd.a_2.a.y0()
    val limit = byteLimit ?: -1L

    try {
        while (!src.j()) {
            val rc = src.f(buffer, 0, buffer.size)
            if (rc < 0) break
            F().h(buffer, rc)
            transferred += rc
            progressListener(transferred, limit)
        }

        // Closing with the source's cause lets a failed source fail this channel too.
        val cause = src.c()
        F().a(cause)

        // an empty source still reports progress once
        if (cause == null && transferred == 0L) {
            progressListener(transferred, limit)
        }
    } finally {
        Pd.a_2.a.b1(buffer)
    }
}

package diskcache

import If.H_2
import If.g_2
import If.n_2

import java.io.IOException

/**
 * A sink that hands an IOException to [onError] instead of throwing it and stops attempting to write after one occurs.
 */
internal class FaultTolerantSink(
    delegate: H_2,
    private val onError: ErrorFlagSetter
) : n_2(delegate) {

    private var closed = false

    override fun W(source: g_2, byteCount: Long) {
        if (closed) {
            source.skip(byteCount)
            return
        }
        try {
            super.W(source, byteCount)
        } catch (e: IOException) {
            closed = true
            onError(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            closed = true
            onError(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            closed = true
            onError(e)
        }
    }
}

package app.viewmodel

import K5.X_2
import S7.B0_2

/**
 * Holds the closeables of a view model and whether it has been cleared.
 */
class ViewModelImpl() {
    val lock = X_2()

    @Volatile
    var isCleared = false
    val keyToCloseables = linkedMapOf<String, AutoCloseable>()
    val closeables = linkedSetOf<AutoCloseable>()

    companion object {
        fun closeWithRuntimeException(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    B0_2.a(closeable)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}

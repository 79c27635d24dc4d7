/*
 * Tagged Logger whose debug output follows debugEnabled as read at construction; log, error and
 * logError only delegate.
 */
package push.pnp

import com.valvilio.tech.mobile.analytics.utils.Logger

class PushLogger(tag: String) : Logger(tag) {
    companion object {
        var debugEnabled = false
    }

    init {
        setDebug(debugEnabled)
    }

    fun log(message: String?) = debug(message)

    fun error(e: Throwable?, message: String?) = errorWithCause(e, message)

    fun logError(e: Throwable?, message: String?) = errorWithCause(e, message)
}

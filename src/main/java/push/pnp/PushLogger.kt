package push.pnp

import logging.Logger2

/**
 * Logging is on only if debugEnabled was true when the logger was made; later changes do not
 * affect existing loggers.
 */
class PushLogger(tag: String) : Logger2(tag) {
    companion object {
        var debugEnabled = false
    }

    init {
        enabled = debugEnabled
    }
}

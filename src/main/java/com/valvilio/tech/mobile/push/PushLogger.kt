package com.valvilio.tech.mobile.push

import com.valvilio.tech.mobile.analytics.utils.Logger

class PushLogger(tag: String) : Logger(tag) {

    init {
        // The flag is read only here, so setDebug affects only loggers created afterwards.
        setDebug(debugEnabled)
    }

    companion object {
        private var debugEnabled = false

        /**
         * Enables Push SDK debug level logging.
         * @param enable Default is false.
         */
        internal fun setDebug(enable: Boolean) {
            debugEnabled = enable
        }
    }
}

package rat.analytics

import logging.BaseLogger

class RatLogger: BaseLogger("Analytics-RAT") {
    init {
        // The flag is read only at construction, so changing it later does not affect existing
        // loggers.
        isEnabled = enabled
    }

    companion object {
        var enabled = false
    }
}

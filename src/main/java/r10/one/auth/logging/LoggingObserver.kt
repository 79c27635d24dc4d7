package r10.one.auth.logging

import android.content.Context
import android.util.Log

import r10.one.auth.telemetry.InternalApi
import r10.one.auth.telemetry.OTelTracer

import unnamed.LogEventListener

object LoggingObserver {

    var registeredExtensions = mutableSetOf<LogEventListener>()

    /**
     * Will pass on received log events to all registered extensions
     */
    fun log(loggingEvent: LoggingEvent) {
        // This only warns. The events still go to the loop below, which does nothing when the set
        // is empty.
        if (registeredExtensions.isEmpty()) {
            Log.w("Logging", "No logging service has been added, please register one")
        }

        registeredExtensions.forEach {
            it.logReceived(loggingEvent)
        }
    }

    /**
     * Registers a class which implements the LogEventListener interface, each received log event
     * will be sent to that class
     */
    fun register(loggingExtension: LogEventListener) {
        registeredExtensions.add(loggingExtension)
    }

    @InternalApi
    fun startListeningForOTel(context: Context) {
        // Only LoggingCore extensions get spans; other listeners see log events only. The context
        // is captured and used for every later span batch.
        OTelTracer.register() {
            registeredExtensions.forEach { extension ->
                if (extension is LoggingCore) {
                    extension.oTelReceived(it, context)
                }
            }
        }
    }
}

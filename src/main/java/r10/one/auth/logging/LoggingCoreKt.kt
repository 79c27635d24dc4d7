/*
 * Registers a new LoggingCore, built from version and client id, with LoggingObserver.
 */
@file:JvmName("LoggingCoreKt")

package r10.one.auth.logging

import r10.one.auth.telemetry.InternalApi

@InternalApi
fun initializeIdSdkTracing(version: String, clientId: String): Unit =
    LoggingObserver.register(LoggingCore(version, clientId))

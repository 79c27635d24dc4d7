/*
 * Builds a value by kind: 0 gives LocationPermissions for a TrackingService's context, any other
 * kind gives Host.provide(); an owner of the wrong type makes the cast throw.
 */
package app.analytics3

import host.Host

internal class FactoryLambda(private val owner: Any, private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val d = (owner as TrackingService).context
                LocationPermissions(d)
            }
            else -> {
                val service = (owner as Host)

                service.provide()
            }
        }
    }
}

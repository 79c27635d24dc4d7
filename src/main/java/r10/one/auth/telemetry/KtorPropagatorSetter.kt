/*
 * Lets a propagator write trace context as Ktor request headers; append adds values rather than
 * replacing them, and a null carrier is ignored.
 */
package r10.one.auth.telemetry

import io.ktor.client.request.HttpRequestBuilder
import io.opentelemetry.context.propagation.TextMapSetter

internal object KtorPropagatorSetter : TextMapSetter<HttpRequestBuilder> {

    override fun set(carrier: HttpRequestBuilder?, key: String, value: String) {
        carrier?.headers?.append(key, value)
    }
}

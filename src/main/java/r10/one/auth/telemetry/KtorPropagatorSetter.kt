package r10.one.auth.telemetry

import propagation.TextMapSetter
import request.HttpRequestBuilder

/**
 * Uses append, so a key already present in the headers gets a second value rather than being
 * replaced.
 */
internal object KtorPropagatorSetter : TextMapSetter<HttpRequestBuilder> {

    override fun set(carrier: HttpRequestBuilder?, key: String, value: String) {
        carrier?.headers?.append(key, value)
    }
}

/*
 * Lets a propagator read trace context from an Intent's extras; a null carrier or missing extras
 * yields no keys, and a null carrier yields null values.
 */
package r10.one.auth.telemetry

import io.opentelemetry.context.propagation.TextMapGetter
import android.content.Intent

internal object IntentPropagatorGetter : TextMapGetter<Intent> {

    override fun keys(carrier: Intent?): Iterable<String> {
        return carrier?.extras?.keySet() ?: emptyList()
    }

    override fun get(carrier: Intent?, key: String): String? {
        return carrier?.getStringExtra(key)
    }
}

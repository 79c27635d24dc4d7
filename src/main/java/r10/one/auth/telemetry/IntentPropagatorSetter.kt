package r10.one.auth.telemetry

import android.content.Intent
import io.opentelemetry.context.propagation.TextMapSetter

/**
 * Writes trace context into Intent extras, read back by [IntentPropagatorGetter].
 */
internal object IntentPropagatorSetter : TextMapSetter<Intent> {

    override fun set(carrier: Intent?, key: String, value: String) {
        carrier?.putExtra(key, value)
    }
}

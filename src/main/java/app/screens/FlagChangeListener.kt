package app.screens

import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.ProducerScope

/** Sends each new value of the app-wide flag into the flow that mirrors it. */
class FlagChangeListener(private val scope: ProducerScope<Boolean>) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        scope.trySend(value)
    }
}

package app.ui.bridge

import base.BaseComponent
import common.Event
import common.State
import common.StatusErrorCallback

/**
 * Holds an [AddOnViewModel] and forwards [dispatch] calls to it.
 */
internal class ComposeBridge : BaseComponent(0) {

    @JvmField
    val delegate = AddOnViewModel()

    /**
     * The call is forwarded synchronously; the delegate receives the event, state and listener
     * exactly as given.
     */
    fun dispatch(event: Event, state: State, listener: StatusErrorCallback.Listener) {
        delegate.process(event, state, listener)
    }
}

package app.screens

import com.valvilio.shopping.App

/** Stops the mirroring flow's listener on the app-wide flag once the flow closes. */
class RemoveFlagListener(private val listener: FlagChangeListener) : () -> Unit {
    override fun invoke() {
        App.mainThreadFlag.removeObserver(listener)
    }
}

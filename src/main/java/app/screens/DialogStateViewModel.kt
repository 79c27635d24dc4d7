package app.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.App
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes the dialog flags kept in the saved state, so they survive process death, next to a live
 * mirror of the app-wide flag.
 */
class DialogStateViewModel(val savedState: SavedStateHandle) : ViewModel() {

    // Mirrors the app flag while subscribed; the listener is removed when the flow closes
    val dialogState =
        callbackFlow {
            val listener = FlagChangeListener(this)
            App.mainThreadFlag.addListener(listener)
            awaitClose(RemoveFlagListener(listener))
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = App.mainThreadFlag.currentValue() ?: false
            )

    val showAgeConfirmationDialog =
        savedState.b<Boolean>("show_age_confirmation_dialog")

    val showSafeSearchOffDialog =
        savedState.b<Boolean>("show_safe_search_off_dialog")
}

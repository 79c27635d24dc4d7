/*
 * Exposes dialog visibility to the UI as StateFlows. One mirrors the app-wide mainThreadFlag
 * LiveData, and two are read from the SavedStateHandle, so they survive process recreation.
 */
package app.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.App
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

class DialogStateViewModel(val savedState: SavedStateHandle) : ViewModel() {

    // Mirrors the app flag while subscribed; the listener is removed when the flow closes
    val dialogState =
        callbackFlow<Boolean> {
            val listener = BooleanObserver(this)
            App.mainThreadFlag.observeForever(listener)
            awaitClose(RemoveObserverAction(listener))
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = App.mainThreadFlag.value ?: false
            )

    /**
     * A missing key yields false; ResetAgeDialogLambda writes false to this same key.
     */
    val showAgeConfirmationDialog =
        savedState.getStateFlow("show_age_confirmation_dialog", false)

    val showSafeSearchOffDialog =
        savedState.getStateFlow("show_safe_search_off_dialog", false)
}

/*
 * Sets the app-wide mainThreadFlag to true while holding FragmentDialogs.lock, then clears the
 * saved age-confirmation key that DialogStateViewModel exposes as showAgeConfirmationDialog.
 */
package app.screens

import com.valvilio.shopping.App
import kotlinx.coroutines.CoroutineScope
import wellazo.FragmentDialogs

class ResetAgeDialogLambda(viewModel: DialogStateViewModel) : suspend (CoroutineScope) -> Unit {
    private val viewModel: DialogStateViewModel = viewModel

    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(FragmentDialogs.lock) {
            App.mainThreadFlag.setValue(true)
        }
        viewModel.savedState["show_age_confirmation_dialog"] = false
    }
}

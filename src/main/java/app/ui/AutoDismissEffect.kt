/*
 * Shows a non-null snackbar message for three seconds, then hides it and dismisses it; a null
 * message does nothing.
 */
package app.ui

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun AutoDismissEffect(
    messageModel: SnackbarData?,
    isMessageVisible: MutableState<Boolean>
) {
    messageModel?.let {
        isMessageVisible.value = true
        delay(3000)
        isMessageVisible.value = false
        messageModel.dismiss()
    }
}

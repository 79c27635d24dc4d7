/*
 * Shows the message held in the shared state as a two-part snackbar, and draws nothing while the
 * state holds null.
 */
package app.search.jobs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.showTwoPartSnackBar
import app.product.image.CompoundMessage

internal class TopBannerContent(
    private val valueState: MutableState<CompoundMessage?>
) {
    @Composable
    operator fun invoke() {
        valueState.value?.showTwoPartSnackBar()
    }
}

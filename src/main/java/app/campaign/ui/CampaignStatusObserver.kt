/*
 * Collects the view model's request status flow while the lifecycle owner is at least STARTED and
 * passes each status to BookmarkStatusHandler with a snackbar action and a dialog action.
 * flowWithLifecycle stops collection below STARTED and restarts it on return, so observe suspends
 * until the flow ends or its caller is cancelled.
 */
package app.campaign.ui

import androidx.compose.material.SnackbarHostState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import android.content.Context
import app.product.image.CompoundMessage
import app.subscription.BookmarkStatus
import app.subscription.BookmarkStatusHandler
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes the request status flow while the lifecycle is started and passes each status
 * to the snackbar and error alert handlers.
 */
class CampaignStatusObserver(
    private val viewModel: ShopCampaignScreenViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val snackBarTypeState: MutableState<CompoundMessage?>,
    private val snackbarHostState: SnackbarHostState,
    private val coroutineScope: CoroutineScope,
) {
    suspend fun observe() = viewModel.requestStateFlow
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        .collect(CampaignStatusCollector())

    inner class CampaignStatusCollector : FlowCollector<BookmarkStatus> {
        override suspend fun emit(value: BookmarkStatus) {
            // Clears requestState before the handler runs; the status still reaches the handler as
            // value.
            viewModel.requestState.value = null
            // A fresh snackbar action is built for each emission because it captures the current
            // status.
            BookmarkStatusHandler.handle(
                value,
                ShowErrorSnackBarAction(snackBarTypeState, value, context, coroutineScope, snackbarHostState),
                ShowDdDialog(context),
            )
        }
    }
}

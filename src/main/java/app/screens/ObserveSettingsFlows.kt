/*
 * Collects five view-model flows of the settings fragment while its view lifecycle is at least
 * STARTED, and turns each emission into a side effect: resetting the notification switch,
 * refreshing the push registration, opening the app's system settings page, or showing the
 * age-verification and safe-search-off dialogs. observe suspends, so it must be called from a
 * coroutine. repeatOnLifecycle cancels the collectors when the view drops below STARTED and
 * relaunches them on the next start. The fragment fields lastNotificationStatus,
 * ignoreNextStatusChange and ageDialog are read and written here across emissions.
 */
package app.screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.notification.NotificationStatus
import com.valvilio.shopping.appsettings.AppSettingFragment
import com.valvilio.shopping.notification.PushNotificationManager
import kotlinx.coroutines.launch
import push.settings.ClearLoadingFlagAction
import push.settings.ClearSwitchingFlagAction
import wellazo.FragmentDialogs
import com.valvilio.shopping.R

internal class ObserveSettingsFlows(
    private val fragment: AppSettingFragment
) {

    suspend fun observe() {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        // repeatOnLifecycle only returns once the view lifecycle is destroyed, so observe stays
        // suspended while the view exists.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                fragment.pushViewModel().pushStateFlow.collect { status ->
                    if (status == NotificationStatus.NOTIFICATION_ON_CHANNEL_OFF &&
                        !fragment.ignoreNextStatusChange
                    ) {
                        // A channel-off status resets the switch unless the fragment set
                        // ignoreNextStatusChange. In that case the else branch runs instead and
                        // clears the flag.
                        fragment.resetSwitchState()
                    } else {
                        // Notifications were just switched on from another known state: refresh the push registration.
                        if (
                            fragment.lastNotificationStatus != NotificationStatus.UNKNOWN &&
                            status == NotificationStatus.NOTIFICATION_ON_CHANNEL_ON &&
                            fragment.lastNotificationStatus != NotificationStatus.NOTIFICATION_ON_CHANNEL_ON
                        ) {
                            // For example, going from NOTIFICATION_ON_CHANNEL_OFF to
                            // NOTIFICATION_ON_CHANNEL_ON resets the manager and starts
                            // registration again. The first emission after UNKNOWN never does
                            // this.
                            PushNotificationManager.instance.reset()
                            PushNotificationManager.instance.ensureRegisterJob()
                        }
                        fragment.ignoreNextStatusChange = false
                    }
                    // Recorded after every emission, so the next comparison sees the previous
                    // status.
                    fragment.lastNotificationStatus = status
                }
            }
            launch {
                fragment.pushViewModel().isLoadingFlow.collect { isLoading ->
                    if (isLoading) {
                        fragment.resetSwitchState()
                        // Clearing the loading flag right after the reset marks this request as
                        // handled.
                        ClearLoadingFlagAction(fragment.pushViewModel())()
                    }
                }
            }
            launch {
                fragment.pushViewModel().isSwitchingFlow.collect { isSwitching ->
                    if (isSwitching) {
                        // With no attached activity the settings page is skipped, but the
                        // switching flag is still cleared below.
                        fragment.activity?.let { activity ->
                            activity.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // The package: URI opens the details screen for this app.
                                    data = Uri.parse("package:${activity.packageName}")
                                }
                            )
                        }
                        ClearSwitchingFlagAction(fragment.pushViewModel())()
                    }
                }
            }
            launch {
                fragment.safeSearchViewModel().showAgeConfirmationDialog.collect { shouldShow ->
                    if (shouldShow) {
                        val fragmentManager = fragment.childFragmentManager
                        // The confirm callback runs ResetAgeDialogLambda in the view model's
                        // scope, so that work is not cancelled with this collector.
                        FragmentDialogs.showAgeVerification(
                            fragmentManager,
                            "SafeSearchAgeConfirmation",
                            { fragment.viewModel.viewModelScope.launch(block = ResetAgeDialogLambda(fragment.viewModel)) },
                            HideAgeConfirmationAction(fragment)
                        )
                    }
                }
            }
            launch {
                fragment.safeSearchViewModel().showSafeSearchOffDialog.collect { shouldShow ->
                    if (shouldShow) {
                        val existingDialog = fragment.ageDialog
                        // A new dialog is built only when the stored ageDialog is absent or not
                        // showing, so repeated true emissions while it is visible do not stack
                        // dialogs.
                        if (existingDialog?.isShowing != true) {
                            fragment.context?.let { context ->
                                val dialog = AlertDialog.Builder(context).apply {
                                    setMessage(fragment.getString(R.string.app_setting_safe_search_off_message))
                                    setPositiveButton(
                                        R.string.app_setting_safe_search_off_confirm,
                                        ConfirmSafeSearchOffListener(fragment, context)
                                    )
                                    setNegativeButton(
                                        R.string.app_setting_safe_search_off_cancel,
                                        DismissSafeSearchOffListener(fragment)
                                    )
                                    // Not cancelable, so it closes only through one of its two
                                    // buttons.
                                    setCancelable(false)
                                }.create()
                                // Stored before show() so that the isShowing check above sees this
                                // dialog on the next emission.
                                fragment.ageDialog = dialog
                                dialog.show()
                                // Buttons exist only after show(), so the colours are applied
                                // afterwards.
                                fragment.ageDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                                    ContextCompat.getColor(context, R.color.app_setting_dialog_confirm)
                                )
                                fragment.ageDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
                                    ContextCompat.getColor(context, R.color.app_setting_dialog_cancel)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

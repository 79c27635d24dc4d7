package com.valvilio.shopping.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.notification.NotificationStatus
import app.screens.AppSettingFragmentFactory
import app.screens.DialogStateViewModel
import app.screens.NotificationStatusContent
import app.screens.ObserveSettingsFlows
import app.screens.SafeSearchToggleContent
import app.screens.SafeSearchToggleHandler
import kotlinx.coroutines.launch
import push.settings.CreateChannelAction
import push.settings.PushSettingUpdateAction
import push.settings.PushSettingViewModel

/**
 * The app settings: the safe-search toggle, which asks for age confirmation before turning on and
 * for a confirmation before turning off, and the push-notification switch with its status.
 */
class AppSettingFragment : Fragment() {

    /** The dialog flags, kept in the saved state, and the app-wide safe-search flag. */
    val viewModel: DialogStateViewModel by viewModels(factoryProducer = AppSettingFragmentFactory())

    private val pushSettingViewModel: PushSettingViewModel by viewModels()

    /** Set to keep the switch as it is on the next status change. */
    var ignoreNextStatusChange = false

    /** The status last handled; UNKNOWN until the first one. */
    var lastNotificationStatus = NotificationStatus.UNKNOWN

    /** The safe-search-off confirmation while it is open. */
    var ageDialog: AlertDialog? = null

    fun safeSearchViewModel(): DialogStateViewModel = viewModel

    fun pushViewModel(): PushSettingViewModel = pushSettingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Column {
                SafeSearchToggleContent(this@AppSettingFragment)
                NotificationStatusContent(this@AppSettingFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { ObserveSettingsFlows(this@AppSettingFragment).observe() }
    }

    override fun onResume() {
        super.onResume()
        // the member may have changed the notification setting in the system settings
        resetSwitchState()
    }

    fun toggleSafeSearch(enabled: Boolean) {
        SafeSearchToggleHandler(this).invoke(enabled)
    }

    fun updatePushNotificationState() {
        lifecycleScope.launch { PushSettingUpdateAction(pushSettingViewModel)() }
    }

    /** Shows the switch as the notification channel now is. */
    fun resetSwitchState() {
        lifecycleScope.launch { CreateChannelAction(pushSettingViewModel)() }
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            DialogStateViewModel(extras.createSavedStateHandle()) as T
    }
}

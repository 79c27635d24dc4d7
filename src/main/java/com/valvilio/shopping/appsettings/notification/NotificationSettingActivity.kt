/*
 * Hosts a Compose settings screen inside a View layout: a title, a switch and a description, all
 * driven by the view model's channel status LiveData. The switch never flips a setting itself; its
 * ToggleChangeHandler callback either calls back into showChannelSettingsDialog or opens the
 * system app settings. The status is refreshed in onResume, so on return from system settings the
 * switch and text update through observeAsState.
 */
package com.valvilio.shopping.appsettings.notification

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import base.BaseActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.notification.PushService
import app.notification.NotificationStatus
import theme.AppColors
import ui.settingItem

class NotificationSettingActivity : BaseActivity() {
    private var notificationsEnabled = true
    private var currentStatus = NotificationStatus.UNKNOWN
    /**
     * Created lazily on first access through ViewModelFactory, which hands the view model this
     * activity's Application.
     */
    private val viewModel: NotificationSettingViewModel by viewModels { ViewModelFactory(this) }

    override fun getTitleText(): String = getString(2131886684)

    @Composable
    fun NotificationSettingsContent() {
        ConstraintLayout(modifier = Modifier.background(AppColors.background)) {
            // The references feed each other's constraint blocks: the title ends at the switch's
            // start, while the switch and the description are positioned off the title.
            val (title, toggleButton, description) = createRefs()

            // remember keyed on the reference keeps one TitleConstraints instance across
            // recompositions, rebuilt only if the reference changes.
            Text(
                text = stringResource(id = 2131886685),
                modifier =
                    Modifier
                        .settingItem()
                        .constrainAs(title, remember(toggleButton) { TitleConstraints(toggleButton) })
                        .padding(start = 16.dp, top = 10.dp, bottom = 11.dp),
                color = colorResource(id = 2131099781),
                fontSize = 17.sp
            )

            // observeAsState yields null until the LiveData emits, so the first frame shows the
            // switch off and the off-state description.
            val state = viewModel.rakutenChannelState.observeAsState()

            // Checked only for NOTIFICATION_ON_CHANNEL_ON; every other status, including null,
            // renders unchecked.
            Switch(
                checked = state.value == NotificationStatus.NOTIFICATION_ON_CHANNEL_ON,
                onCheckedChange = remember(state, this@NotificationSettingActivity) {
                    ToggleChangeHandler(this@NotificationSettingActivity, state)
                },
                modifier =
                    Modifier
                        .settingItem()
                        .constrainAs(toggleButton, remember(title) { DescriptionConstraints(title) })
                        .padding(top = 10.dp, end = 16.dp, bottom = 11.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = 2131100558)
                )
            )

            // Uses the same ON_CHANNEL_ON test as the switch, so the text and the switch always
            // agree.
            Text(
                text = if (state.value == NotificationStatus.NOTIFICATION_ON_CHANNEL_ON) {
                    stringResource(id = 2131886680)
                } else {
                    stringResource(id = 2131886672)
                },
                modifier =
                    Modifier
                        .constrainAs(description, remember(title) { ActionConstraints(title) })
                        .padding(horizontal = 16.dp),
                color = colorResource(id = 2131100605),
                fontSize = 14.sp
            )
        }
    }

    /**
     * Builds an alert whose message is a format string filled with the push channel's name, plus a
     * positive button opening that channel's system settings page; ToggleChangeHandler calls it.
     */
    fun showChannelSettingsDialog() {
        val context = this
        // The channel's id is captured here and reused by the positive button, so the settings
        // page opened matches the name shown.
        val channel = PushService.ChannelUtils.getNotificationChannel(context)
        val dialogBuilder = AlertDialog.Builder(context)

        dialogBuilder.apply {
            setTitle(context.getString(2131886679))
            setMessage(
                String.format(
                    context.getString(2131886671),
                    channel.name.toString()
                )
            )
            // Opens the system settings of the push notification channel
            setPositiveButton(2131886676) { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        .putExtra(Settings.EXTRA_CHANNEL_ID, channel.id)
                )
            }
            setNegativeButton(2131886221) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before findViewById, or the ComposeView lookup finds nothing.
        setContentView(2131493054)

        val composeView = findViewById<ComposeView>(R.id.compose_view)

        composeView.setContent {
            NotificationSettingsContent()
        }

        // Keeps currentStatus in step with the LiveData while the activity is at least started.
        viewModel.rakutenChannelState.observe(this) { status ->
            currentStatus = status
        }
    }

    override fun onResume() {
        super.onResume()
        // Status is re-read on every resume (with the application context the view model holds),
        // so changes the user made in system settings show up on return without restarting the
        // screen.
        viewModel.refreshChannelState()
    }
}

package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver to dissociate the actions.
 */
internal class RichPushActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let {
            when {
                it.contains("link") -> {
                    // Click on the Rich Notification
                }
                it.contains("callback") -> {
                    // Click on Callback button Action
                    val prefix = when {
                        it.contains("com.valvilio.tech.mobile.push.rich.media_action") -> "com.valvilio.tech.mobile.push.rich.media_action"
                        else -> "com.valvilio.tech.mobile.push.rich.button_01_action"
                    }
                    val cutOffIndex = (prefix + "callback").length
                    val payloadReceiver = it.substring(cutOffIndex)

                    // Only show a new push notification if its a Dark mode Notification
                    if (!it.contains("com.valvilio.tech.mobile.push.rich.media_action")
                        && !RichPushComponentUtil.isButtonAction(context, it)
                    ) {
                        RichPushComponentUtil.showDarkModeNotification(
                            context,
                            it.replace("callback", "")
                        )
                    }

                    // Tracking Callback event
                    RichPushComponentUtil.processPushIntent(context, intent, payloadReceiver)
                    val uri = intent.getStringExtra(it)
                    val actionPrefix = it.substring(0, it.indexOf("callback"))
                    val callbackAction = actionPrefix + payloadReceiver
                    val callbackIntent = Intent(callbackAction)
                    callbackIntent.putExtra(callbackAction, uri)
                    context.sendBroadcast(callbackIntent)
                }
                it.contains("open_count") -> {
                    // Click on the Rich Notification which dismisses the open/count dark mode notification
                    // Should not trigger or show another Rich Notification for DarkMode
                    val payloadReceiver = it.substring(57)
                    RichPushComponentUtil.processPushIntent(context, intent, payloadReceiver)
                }
                it.contains("no_action") -> { // For whole notification without actions
                    // Only show a new push notification if its a Dark mode Notification
                    val payloadReceiver = it.substring(60)
                    if (!RichPushComponentUtil.isButtonAction(context, it)) {
                        RichPushComponentUtil.showDarkModeNotification(
                            context,
                            it.replace("no_action", "")
                        )
                    }
                    RichPushComponentUtil.processPushIntent(context, intent, payloadReceiver)
                }
                it.contains("launch_app") -> {
                    // Launch app when clicking open count rich notification
                    val prefix = when {
                        it.contains("com.valvilio.tech.mobile.push.rich.media_action") -> "com.valvilio.tech.mobile.push.rich.media_action"
                        else -> "com.valvilio.tech.mobile.push.rich.button_01_action"
                    }
                    val cutOffIndex = (prefix + "launch_app").length
                    val payloadReceiver = it.substring(cutOffIndex)
                    RichPushComponentUtil.processPushIntent(context, intent, payloadReceiver)
                }
                else -> {
                }
            }
        }
    }
}

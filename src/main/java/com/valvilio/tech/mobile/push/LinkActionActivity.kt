/*
 * Opens a link from a notification action in an external viewer, then closes itself. When the
 * incoming action contains "link_action", the URI extra is opened with ACTION_VIEW in a new task.
 * Unless the action extra is a button action, a dark-mode notification is then shown for a channel
 * ID built from the action and notification ID. The activity finishes in onResume, so it never
 * stays on screen.
 */
package com.valvilio.tech.mobile.push

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

public class LinkActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val action = intent.action
            if (action != null && action.contains("link_action")) {
                val uri = intent.getStringExtra("link_actionuri")
                // This local intent shadows the activity's own intent, which is why getIntent() is
                // called explicitly below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                val actionIntent = getIntent()
                val action = actionIntent.getStringExtra("link_action")
                val notificationId = actionIntent.getIntExtra("link_actionnotification_id", 0)
                action?.let {
                    if (!RichPushComponentUtil.isButtonAction(this, action)) {
                        // For example, action "x" with notification ID 7 gives channel ID "x7". A
                        // missing ID extra gives the suffix 0.
                        val actionChannelId = action.plus(notificationId.toString())
                        RichPushComponentUtil.showDarkModeNotification(this, actionChannelId)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        finish()
    }
}

/*
 * Handles activity launches from PNP notification clicks and syncs the opt-in state on every
 * resume. When an activity is created from a launch_app action, an id is taken from the action or
 * from its extras. That id is passed with the intent to RichPushComponentUtil.A. For non-default
 * actions that yield an id, the matching notification is then cancelled. Resuming requires
 * PushManager.i to be set.
 */
package push.pnp

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.RichPushComponentUtil

internal class RichPushLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Check if activity was launched by a PNP notification button/body click
        val action = activity.intent.action
        // Only actions that contain launch_app and do not contain MAIN go further; a null action
        // also returns early.
        if (action == null ||
            action.contains("MAIN") ||
            !action.contains("launch_app")
        ) {
            return
        }

        // Extracts the id string carried by a PNP intent action
        val buttonId: String? = when {
            // For banner container actions, the id comes from an extra whose key is the whole
            // action followed by notification_id, so it may be null.
            action.contains("banner_containerlaunch_app") -> {
                activity.intent.getStringExtra(action + "notification_id")
            }
            // Drops the fixed 17-character prefix of a default action
            action.contains("default") -> {
                // The action contains both launch_app and default, which cannot overlap, so it has
                // at least 17 characters and substring cannot go out of range; the id may be
                // empty.
                action.substring(17)
            }
            else -> {
                // Only the prefix length is used, not its position. The media prefix plus
                // launch_app drops 57 characters, and the button_01 prefix plus launch_app drops
                // 61.
                action.substring(with(action) {
                    when {
                        contains("com.valvilio.tech.mobile.push.rich.media_action") -> {
                            "com.valvilio.tech.mobile.push.rich.media_action"
                        }
                        else -> "com.valvilio.tech.mobile.push.rich.button_01_action"
                    } + "launch_app"
                }.length)
            }
        }

        // This is called for every handled action, even when buttonId is null.
        RichPushComponentUtil.A(activity, activity.intent, buttonId)

        // Clear Rich Push notification once clicked
        if (!action.contains("default") && buttonId != null) {
            val notificationId = RichPushComponentUtil.k(buttonId)
            (activity.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager)
                .cancel(notificationId)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    /**
     * Resuming any activity before PushManager.i is set throws SdkNotInitializedException.
     */
    override fun onActivityResumed(activity: Activity) {
        // sync the opt-in/out status call
        val pushManager = PushManager.i
            ?: throw PushManager.SdkNotInitializedException("Push SDK was not initialized.")
        pushManager.syncOptInOptOut()
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}

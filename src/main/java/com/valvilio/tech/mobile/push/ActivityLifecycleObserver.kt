/*
 * Handles activity launches caused by push notification actions and re-syncs opt-in state whenever
 * an activity resumes. registerLifecycleCallbacks attaches the inner LifecycleObserver to the
 * Application. onActivityCreated filters the intent action and gets a notification id from
 * getNotificationId. It then passes the intent to RichPushComponentUtil and cancels the
 * notification unless the action is a default one.
 */
package com.valvilio.tech.mobile.push

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ActivityLifecycleObserver {

    private val lifecycleObserver = LifecycleObserver()

    companion object {
        private const val DEFAULT = "default"
    }

    fun registerLifecycleCallbacks(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleObserver)
    }

    internal class LifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            val action = activity.intent.action ?: return
            // Actions containing MAIN (launcher starts) are ignored, and so are actions without
            // the launch_app marker, so ordinary app starts are not processed as push clicks.
            if (action.contains("MAIN") or !action.contains("launch_app")) {
                return
            }
            val notificationId = getNotificationId(action, activity)
            val intent = activity.intent
            RichPushComponentUtil.processPushIntent(activity, intent, notificationId)
            // Default-action launches keep their notification; the others cancel it, but only when
            // an id was found.
            if (!action.contains(DEFAULT) && notificationId != null) {
                RichPushComponentUtil.getNotificationManager(activity).cancel(RichPushComponentUtil.parseNotificationId(notificationId))
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Runs on every resume of any activity, not only push-launched ones.
            PushManager.getInstance().syncOptInOptOut()
        }

        /**
         * Banner actions carry the id in an extra keyed by the action plus notification_id; the
         * others carry it as the text after a fixed prefix, e.g. defaultlaunch_app42 gives 42, so
         * the prefix must sit at the start of the action.
         */
        fun getNotificationId(action: String, activity: Activity): String? =
                when {
                    action.contains("banner_containerlaunch_app") ->
                        activity.intent.getStringExtra(action + "notification_id")
                    action.contains(DEFAULT) -> action.substring((DEFAULT + "launch_app").length)
                    action.contains("com.valvilio.tech.mobile.push.rich.media_action") ->
                        removePrefix(action, "com.valvilio.tech.mobile.push.rich.media_action" + "launch_app")
                    else -> removePrefix(action, "com.valvilio.tech.mobile.push.rich.button_01_action" + "launch_app")
                }

        /**
         * Drops the first type.length characters without checking that they equal type.
         */
        fun removePrefix(action: String, type: String) =
                action.substring(type.length)

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }
}

/*
 * Finishes splash startup when the rooted-device dialog is clicked. It turns off the preference
 * that shows the dialog, then, one second later in the activity's lifecycle scope, checks the
 * launch intent for a category search link, starts the category job, posts the next splash step,
 * tracks an Adjust event and updates notification channels. The location permission request comes
 * either directly at the end or, for a category search link, from CategoryResultReceiver once the
 * category job reports back.
 */
package app.location

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.bookmark2.DeepLinkResolver
import app.deeplink.ErrorCodeRegistry
import app.launch.LaunchState
import app.splash.SplashRunnable
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.valvilio.shopping.App
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.category.CategoryJobService
import com.valvilio.shopping.notification.NotificationChannels
import com.valvilio.shopping.notification.PushService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RootDialogClickListener(
    val activity: SplashActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) = Unit.also {
        App.instance.pref.let { pref ->
            pref.edit {
                putBoolean("KEY_SHOULD_DISPLAY_ROOTED_DIALOG", false)
            }
        }
        // lifecycleScope cancels this block if the activity is destroyed during the delay, so none
        // of the later steps run in that case.
        activity.lifecycleScope.launch {
            delay(1000L)
            val categoryIntent = Intent(activity, CategoryJobService::class.java)
            val launchIntent = activity.launchIntent
            val isCategorySearchLink = if (launchIntent != null &&
                (launchIntent.hasExtra("outside_deeplink") || launchIntent.hasExtra("notification_info"))
            ) {
                // An outside deep link takes precedence: with both outside_deeplink and
                // notification_info present, outside_deeplink is used; with only
                // notification_info, the link comes from the "link" extra.
                val link = if (launchIntent.hasExtra("outside_deeplink")) {
                    launchIntent.getStringExtra("outside_deeplink")
                } else {
                    launchIntent.getStringExtra("link")
                }
                !TextUtils.isEmpty(link) &&
                    DeepLinkResolver.instance().linkType(link) == ErrorCodeRegistry.LinkType.CATEGORY_SEARCH
            } else {
                false
            }
            activity.isCategorySearchLink = isCategorySearchLink
            // A category search link waits for the category result before continuing
            if (isCategorySearchLink) {
                // Handler() binds to the current thread's looper, here the main thread that
                // lifecycleScope runs on, so the receiver's result is delivered there.
                val handler = Handler()
                categoryIntent.putExtra("category_receiver", CategoryResultReceiver(activity, handler))
            }
            categoryIntent.putExtra("category_id", 0)
            CategoryJobService.JobEnqueuer.enqueueWork(activity, categoryIntent)
            Handler(Looper.getMainLooper()).post(SplashRunnable(activity, 1))
            LaunchState.setActive(false)
            Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
            App.instance.pref.edit {
                remove("lang")
            }
            val channel = PushService.ChannelUtils.getNotificationChannel(activity)
            // A null manager skips each channel step; the PushService channel is created and two
            // other channel IDs are deleted.
            NotificationChannels.notificationManager(activity)?.createNotificationChannel(channel)
            NotificationChannels.notificationManager(activity)?.deleteNotificationChannel("rakuten_channel")
            NotificationChannels.notificationManager(activity)?.deleteNotificationChannel("FallbackChannelId")
            SplashActivity.hasLaunched = true
            // Skipped for category search links, where CategoryResultReceiver makes the request
            // instead.
            if (!activity.isCategorySearchLink) {
                activity.requestLocationPermission(activity)
            }
        }
    }
}

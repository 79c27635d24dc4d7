/*
 * Handles taps for one of two screens, chosen by kind. Kind 0 forwards a bookmark message to the
 * search result view model as a snack bar. Any other kind opens a tapped notification from the
 * notification category page and marks it read.
 */
package app.search.jobs

import android.content.Intent
import androidx.fragment.app.Fragment
import com.valvilio.shopping.notification.NotificationDetailActivity
import com.valvilio.shopping.notification.list.NotificationCategoryPageFragment
import com.valvilio.shopping.search.result.SearchResultFragment
import app.deeplink.ActivityLauncher
import notification.NotificationMessage as PushNotificationEvent
import com.valvilio.shopping.common.ui.widget.SnackBarHelper.SnackBarType as CompoundMessage
import com.valvilio.shopping.common.GMUtils as UrlUtils

class NotificationClickHandler(
        private val kind: Int,
        private val fragment: Fragment
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        // Each branch casts fragment and input to its own types, so the kind must match what the
        // caller passes.
        when (kind) {
            0 -> {
                // shows the snack bar through the search result view model
                val resultFragment = fragment as SearchResultFragment
                val bookmarkMessage = input as CompoundMessage.BookmarkCompoundMessage
                resultFragment.viewModel.sendSnackBar(bookmarkMessage)
            }
            else -> {
                // opens the clicked notification and marks it as read
                val listFragment = fragment as NotificationCategoryPageFragment
                val notificationEvent = input as PushNotificationEvent

                // With no context, nothing happens at all, and the notification is not marked read
                // either.
                listFragment.context?.let { context ->
                    notificationEvent.data?.let { info ->
                        val notificationDate = notificationEvent.registerDate
                        // HTTP links open through the launcher. Any other link goes to the detail
                        // activity, which gets the notification info and its register date.
                        if (UrlUtils.isHttpUrl(info.link)) {
                            val url = requireNotNull(info.link)
                            ActivityLauncher.openUrl(context, url)
                        } else {
                            Intent(context, NotificationDetailActivity::class.java).apply {
                                putExtra("notification_info", info)
                                putExtra("notificationDate", notificationDate)
                            }.also { intent ->
                                context.startActivity(intent)
                            }
                        }
                    }

                    // The notification is marked read whenever a context exists, even if it had no
                    // data and nothing was opened.
                    val viewModel = listFragment.viewModel
                    val pushNotificationId = notificationEvent.requestId

                    viewModel.setRead(pushNotificationId)
                }
            }
        }
    }
}

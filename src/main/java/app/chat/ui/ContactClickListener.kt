/*
 * Handles a tap on the contact action by logging a chat_warning event and opening the shop's
 * general-message contact page. It then finishes the chat room activity.
 */
package app.chat.ui

import android.view.View
import com.valvilio.shopping.chat.room.ChatRoomActivity
import app.bookmark2.AppConfig
import app.deeplink.ActivityLauncher
import app.tracking.AnalyticsTracker

class ContactClickListener(
    private val activity: ChatRoomActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.trackEvent(
            "chat_warning",
            mapOf(AnalyticsTracker.groupPair("my_message"))
        )

        val shopUrl: String = activity.viewModel.shopUrl
        val baseUrl = AppConfig.getBaseUrl()
        // For a shop URL of abc, this gives the base URL followed by
        // /contact/abc/?message_type=general.
        val contactUrl = "$baseUrl/contact/$shopUrl/?message_type=general"
        ActivityLauncher.openUrl(activity, contactUrl)
        activity.finish()
    }
}

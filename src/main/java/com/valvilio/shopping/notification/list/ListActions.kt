package com.valvilio.shopping.notification.list

import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.databinding.FragmentNotificationListWithComposeBinding

/** Shows the refresh ring while the list loads. */
class ListUpdater(private val binding: FragmentNotificationListWithComposeBinding) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        binding.root.isRefreshing = value
    }
}

/** The login button of the list: the activity's login. */
class NotificationLoginAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        (activity as NotificationListActivity).launchLogin()
    }
}

/*
 * Shows the role tabs. On the first run the view stub is inflated into a TabLayout and a mediator
 * links it to the view pager. On later runs, when the stub root already exists, it is only made
 * visible again and the roles passed then are not used.
 */
package app.chat.list

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.ChatRole

internal class TabLayoutSetup(
    private val activity: ChatListActivity,
    private val roles: List<ChatRole>
) :
    Runnable {
    override fun run() {
        if (null == activity.binding.viewStubProxy.root) {
            val tabLayout = activity.binding.viewStubProxy.viewStub?.inflate() as TabLayout
            TabLayoutMediator(
                tabLayout,
                activity.binding.viewPager,
                RoleTabConfigurator(activity, roles)
            ).attach()
        } else {
            activity.binding.viewStubProxy.root?.visibility = View.VISIBLE
        }
    }
}

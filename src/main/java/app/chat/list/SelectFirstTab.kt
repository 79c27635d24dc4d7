/*
 * Runnable that moves the view pager to page 0 without animation.
 */
package app.chat.list

import com.valvilio.shopping.chat.list.ChatListActivity

internal class SelectFirstTab(private val activity: ChatListActivity) : Runnable {
    override fun run() {
        activity.binding.viewPager.setCurrentItem(0, false)
    }
}

package com.valvilio.shopping.appsettings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import backend.BackendRule
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.authentication.sdk.SignedInMember
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.shopping.webview.GPPWebViewActivity
import com.valvilio.shopping.webview.WebViewActivity
import com.valvilio.shopping.wishlist.WishListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in member's menu on the More tab: orders, coupons and messages open as web pages, the
 * wish list its screen, the point club the GPP page and the account a Custom Tab.
 */
@RunWith(RobolectricTestRunner::class)
class MemberMenuTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private fun View.withText(text: String): View =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { g.getChildAt(it).withText(text) }.getOrNull() } }
            ?: throw NoSuchElementException(text)

    @Test
    fun memberMenuEntriesOpenTheirPages() {
        MemoryKeyStore.install()
        val member = SignedInMember(App.get())
        member.install()
        // the intent NavigableActivity.TabClickListener builds for the MORE tab
        val intent = Intent(App.get(), MoreActivity::class.java).putExtra("TAB_TYPE", 4).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = more.supportFragmentManager.fragments.filterIsInstance<CurrencySettingsFragment>().single().dataBinding
        assertEquals(View.VISIBLE, menu.rowLayout.visibility)
        fun tap(view: View): Intent = view.performClick().let { shadowOf(more).nextStartedActivity }

        for ((row, page) in listOf("My orders" to UrlConfig.myOrderUrl, "My coupons" to UrlConfig.myCouponUrl, "My messages" to UrlConfig.myMessagesUrl)) {
            val opened = tap(menu.rowLayout.withText(row))
            assertEquals(WebViewActivity::class.java.name, opened.component?.className)
            assertTrue(opened.getStringExtra("URL")!!, opened.getStringExtra("URL")!!.startsWith("$page?scid="))
        }
        assertEquals(WishListActivity::class.java.name, tap(menu.rowLayout.withText("Wish list")).component?.className)

        val pointClub = tap(menu.relativeRow)
        assertEquals(GPPWebViewActivity::class.java.name, pointClub.component?.className)
        assertTrue(pointClub.getStringExtra("URL")!!.startsWith(UrlConfig.MYR_URL))

        val account = tap(menu.rowLayout.withText("My account"))
        assertEquals(Intent.ACTION_VIEW, account.action)
        assertTrue(account.dataString!!.startsWith("https://account.shop.example/gateway/start"))
        assertTrue(account.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        runBlocking { member.uninstall() }
    }
}

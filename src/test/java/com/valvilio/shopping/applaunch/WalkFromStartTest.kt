package com.valvilio.shopping.applaunch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.BackendRule
import backend.assertOnScreen
import backend.idleUntil
import backend.touchAt
import backend.touchShown
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.appsettings.CurrencySettingsFragment
import com.valvilio.shopping.appsettings.MoreActivity
import com.valvilio.shopping.browsinghistory.BrowsingHistoryActivity
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.list.NotificationListActivity
import com.valvilio.shopping.ranking.RankingActivity
import com.valvilio.shopping.search.autocomplete.SearchSuggestActivity
import com.valvilio.shopping.webview.CartWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * On a phone of 360 by 740 dp, drawn for real, the ways in from the start are whole on the screen and reached by a
 * finger: the splash opens Home, whose header and tab bar open their screens, and the More tab's member menu its log-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkFromStartTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private fun opened(from: Activity): Intent {
        // the splash's startup work waits on the main looper's clock
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun eachWayInFromHomeIsOnTheScreenAndOpensItsScreenByTouch() {
        MemoryKeyStore.install()
        shadowOf(App.get()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, opened(splash)).setup().get()
        assertOnScreen(home.findViewById(R.id.home_fragment_container))

        // the header's search box, notification bell and chat icon (Compose: the bar's layout puts the icons 31 and
        // 66 dp from its end, on the search box's centre line 26 dp from its top)
        val header = home.findViewById<View>(R.id.home_header_compose)
        assertOnScreen(header)
        val dp = home.resources.displayMetrics.density
        val at = IntArray(2).also { header.getLocationInWindow(it) }
        // the bell and the chat icon stand out from the bar's own colour, which shows at 8 dp from its end
        val bar = header.parent as View
        val shot = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        for (end in listOf(66, 31)) assertNotEquals(shot.getPixel(bar.width - (8 * dp).toInt(), (26 * dp).toInt()), shot.getPixel(bar.width - (end * dp).toInt(), (26 * dp).toInt()))
        for ((x, screen) in listOf(
            header.width / 2f to SearchSuggestActivity::class.java,
            header.width - 66 * dp to NotificationListActivity::class.java,
            header.width - 31 * dp to ChatListActivity::class.java,
        )) {
            touchAt(header.rootView, at[0] + x, at[1] + 26 * dp)
            assertEquals(screen.name, opened(home).component?.className)
        }

        // the tab bar's five equal tabs, Home first
        val tabs = home.findViewById<View>(R.id.bottom_tabs)
        assertOnScreen(tabs)
        tabs.getLocationInWindow(at)
        val screens = listOf(RankingActivity::class.java, CartWebViewActivity::class.java, BrowsingHistoryActivity::class.java, MoreActivity::class.java)
        val intents = screens.mapIndexed { i, screen ->
            touchAt(tabs.rootView, at[0] + tabs.width * (i + 1.5f) / 5, at[1] + tabs.height / 2f)
            opened(home).also { assertEquals(screen.name, it.component?.className) }
        }

        // More: the signed-out member menu's log-in button opens the sign-in screen
        val moreTab = Robolectric.buildActivity(MoreActivity::class.java, intents.last()).setup().get()
        val menu = moreTab.supportFragmentManager.fragments.filterIsInstance<CurrencySettingsFragment>().single()
        touchShown(menu.dataBinding.actionButton, "Log in")
        assertEquals(IdSdkLoginActivity::class.java.name, opened(moreTab).component?.className)
    }
}

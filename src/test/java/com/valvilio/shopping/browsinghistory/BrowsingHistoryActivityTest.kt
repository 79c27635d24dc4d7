package com.valvilio.shopping.browsinghistory

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendRule
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Browsing history needs a member: a signed-out shopper tapping the history tab is sent to the
 * sign-in screen, which is to bring them back to the history afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsingHistoryActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun signedOutHistoryTabGoesToSignInAndBackToHistory() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        val intent = Intent(App.get(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        compose.onNodeWithText("History").performClick()
        val tab = shadowOf(home).nextStartedActivity
        assertEquals(BrowsingHistoryActivity::class.java.name, tab.component?.className)
        assertEquals(3, tab.getIntExtra("TAB_TYPE", 0))

        val history = Robolectric.buildActivity(BrowsingHistoryActivity::class.java, tab).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        while (shadowOf(history).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val login = shadowOf(history).nextStartedActivity
        assertEquals(IdSdkLoginActivity::class.java.name, login.component?.className)
        @Suppress("DEPRECATION")
        val afterLogin = login.getParcelableExtra<Intent>("redirect_intent")!!
        assertEquals(BrowsingHistoryActivity::class.java.name, afterLogin.component?.className)
        assertTrue(history.isFinishing)
    }
}

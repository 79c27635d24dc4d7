package com.valvilio.shopping.browsinghistory

import android.content.Intent
import android.os.Looper
import app.bookmark2.AppConfig
import app.deeplink.ActivityLauncher
import backend.BackendRule
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Browsing history needs a member: a signed-out shopper following a history link is sent to the
 * sign-in screen, which is to bring them to the history afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class BrowsingHistoryActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    @Test
    fun signedOutHistoryLinkGoesToSignInAndThenToHistory() {
        MemoryKeyStore.install() // the sign-in SDK's key store; no session is stored
        val intent = Intent(App.get(), HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

        ActivityLauncher.openUrl(home, AppConfig.getBaseUrl() + "/browsing_history")
        var login: Intent? = null
        val deadline = System.currentTimeMillis() + 15_000
        while (login == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            login = generateSequence { shadowOf(home).nextStartedActivity }
                .firstOrNull { it.component?.className == IdSdkLoginActivity::class.java.name }
        }
        assertNotNull(login)
        @Suppress("DEPRECATION")
        val afterLogin = login!!.getParcelableExtra<Intent>("redirect_intent")!!
        assertEquals(BrowsingHistoryActivity::class.java.name, afterLogin.component?.className)
    }
}

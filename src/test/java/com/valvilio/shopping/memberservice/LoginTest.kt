package com.valvilio.shopping.memberservice

import androidx.fragment.app.FragmentActivity
import app.settings.FeatureFlags
import backend.BackendRule
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.common.UrlConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Log in (job 7.2) as the member menu starts it: the ID SDK login screen takes the member through the
 * sign-in service (a local one, named by the discovery documents the SDK keeps) to a session, and the app is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = BackendRule()
    }

    private val idService = IdService(backend)

    @After
    fun signOutAndStop() = idService.signOutAndStop()

    @Test
    fun memberMenuLoginSignsTheMemberIn() {
        MemoryKeyStore.install()
        idService.start()

        // the More tab reads the login state as it opens, then the member menu's login row is tapped
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FeatureFlags.launchLogin(host, null, 6)
        val login = idService.await { shadowOf(host).nextStartedActivity }
        assertEquals(IdSdkLoginActivity::class.java.name, login.component?.className)
        assertEquals(UrlConfig.webInitDomain, login.getStringExtra("web_login_intent"))

        // the login screen opens the sign-in service's authorization page in the browser; the member signs in there
        val (_, opened) = idService.signIn(login)
        assertEquals("${idService.base}/authorize", opened.buildUpon().clearQuery().build().toString())
        assertEquals("rakuten_tw_ichiba_android", opened.getQueryParameter("client_id"))
        assertEquals("member-1", IdSdkAuthenticationService.instance!!.sessionProvider.session!!.idToken.subject)
        assertTrue(LoginService.isLoggedIn())
    }

    @Test
    fun signInAndOutEndWhenTheMallPageNeverEndsLoading() {
        MemoryKeyStore.install()
        idService.start()
        idService.signInFromMemberMenu()

        // the mall page that the post-login and sign-out web-session steps load never ends loading: each step
        // gives up after its 3 s, so the post-login work ends and the member can sign out
        val out = CoroutineScope(Dispatchers.IO).async { LoginService.logout() }
        idService.await(30) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            out.isCompleted.takeIf { it }
        }
        assertFalse(LoginService.isLoggedIn())
    }
}

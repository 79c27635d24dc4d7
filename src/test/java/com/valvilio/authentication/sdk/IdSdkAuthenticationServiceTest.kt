package com.valvilio.authentication.sdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The ID SDK wrapper as the app starts it (sign-in state, sign-out) and its login screen. */
// A sandbox of its own: the test starts the SDK with its own configuration, which the app does once per
// process; in a sandbox shared with an earlier Home start, the SDK would already run with the app's.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.valvilio.authentication.sdk"])
class IdSdkAuthenticationServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun manager(): AuthenticationManager {
        MemoryKeyStore.install()
        if (!AuthenticationManager.isInitialized()) {
            AuthenticationManager.initialize(app, IdSdkConfiguration(isStaging = true, clientId = "test-client")) {}
        }
        return AuthenticationManager.instance
    }

    /** Runs [block] off the main thread (the SDK hops to Main for its lifecycle observer) while the main looper turns. */
    private fun <T> offMain(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { runCatching { block() } }
        val deadline = System.currentTimeMillis() + 30_000
        while (!result.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }.getOrThrow()
    }

    @Test
    fun withNoStoredSessionTheAppIsSignedOutAndSignOutKeepsItSo() {
        val manager = manager()
        // With no stored session the SDK cannot mediate silently, so the status settles on LOGGED_OUT.
        offMain { manager.logout() }
        assertEquals(AuthStatus.LOGGED_OUT, manager.authStatus)
        assertFalse(manager.isLoggedIn)
        // Tokens are refused while signed out.
        val refused = runCatching { offMain { manager.requestAccessToken(null, RidAccessToken) } }.exceptionOrNull()
        assertTrue(refused is IllegalStateException)
        // The service behind the manager is the one the login screen reads.
        assertNull(IdSdkAuthenticationService.instance!!.sessionProvider.session)
    }

    @Test
    fun cancelledLoginGoesToTheCancelRedirect() {
        manager()
        val cancel = Intent().setClassName(app, "com.valvilio.shopping.applaunch.SplashActivity")
        val login = IdSdkAuthenticationService.createLoginIntent(app, completeIntent = null, cancelIntent = cancel)
            .putExtra("in_idsdk_login_progress", true)
        // Created only: the login screen's progress ring animates forever once it is drawn.
        val controller = Robolectric.buildActivity(IdSdkLoginActivity::class.java, login).create()
        // The SDK hands a cancelled mediation back as an error on a new intent.
        controller.newIntent(Intent().putExtra(r10.one.auth.ERROR_KEY, cancelledError()))
        ShadowLooper.idleMainLooper()
        val activity = controller.get()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(cancel.component, shadowOf(activity).nextStartedActivity.component)
        assertTrue(activity.isFinishing)
    }

    private fun cancelledError() = r10.one.auth.UserCancelledError(r10.one.auth.ErrorCode.values().first(), "cancelled")
}

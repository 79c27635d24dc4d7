package com.valvilio.shopping.memberservice

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import app.settings.FeatureFlags
import backend.BackendRule
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valvilio.authentication.sdk.AuthStatus
import com.valvilio.authentication.sdk.AuthenticationManager
import com.valvilio.authentication.sdk.IdSdkAuthenticationService
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.authentication.sdk.MemoryKeyStore
import com.valvilio.shopping.App
import com.valvilio.shopping.common.UrlConfig
import com.valvilio.tech.mobile.push.PushInitContentProvider
import com.valvilio.tech.mobile.push.PushManager
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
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
import r10.one.auth.ServiceCacheInitializer
import r10.one.auth.TokenRequestService
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import r10.one.auth.session.MediationResponseService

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

    private val app = App.get()

    /** The sign-in service: the code exchange, the session's exchange tokens and the revocation. */
    private val idService = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        fun HttpExchange.answer(body: String) {
            responseHeaders.add("Content-Type", "application/json")
            sendResponseHeaders(200, body.length.toLong())
            responseBody.use { it.write(body.toByteArray()) }
        }
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        createContext("/token") { it.answer("""{"token_type":"Bearer","access_token":"refresh-1","expires_in":3600,""" +
            """"id_token":"${b64("{\"alg\":\"none\"}")}.${b64("{\"sub\":\"member-1\"}")}.${b64("-")}"}""") }
        createContext("/revoke") { it.answer("{}") }
        createContext("/batch") { x ->
            val asked = JSONObject(x.requestBody.reader().readText()).getJSONObject("artifacts").getJSONArray("tokens::exchange")
            val tokens = (0 until asked.length()).joinToString(",") { """{"token":"member-token-$it","expire_at":"2099-01-01T00:00:00Z"}""" }
            x.answer("""{"artifacts":{"tokens::exchange":[$tokens]},"subjects":["gid:1","uid:member-1"]}""")
        }
        start()
    }
    private val base = "http://127.0.0.1:${idService.address.port}"

    private fun <T : Any> await(seconds: Int = 20, what: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * The app signs the member out once its post-login work is done (its web-session step waits out the ID SDK's
     * 30 s token timeout: the mall's token discovery is not served here), so the next test starts signed out.
     */
    @After
    fun signOutAndStop() {
        val out = CoroutineScope(Dispatchers.IO).async { LoginService.logout() }
        await(45) { out.isCompleted.takeIf { it } }
        assertFalse(LoginService.isLoggedIn())
        idService.stop(0)
    }

    @Test
    fun memberMenuLoginSignsTheMemberIn() {
        MemoryKeyStore.install()
        // the push SDK as the manifest's provider starts it, on this machine's push server
        Robolectric.setupContentProvider(PushInitContentProvider::class.java, "com.valvilio.shopping.pushinitprovider")
        PushManager.getInstance().setApiType(PushManager.PushManagerAPIType.PushManagerAPITypeAPIC)
        PushManager.getInstance().updateCredentials("local-secret", backend.server.baseUrl)
        // the ID SDK as a new process has it: not created yet (the test classes share one class loader), its
        // startup initializer run, and the sign-in service's discovery documents cached as the SDK keeps them
        AuthenticationManager::class.java.getField("_instance").set(null, null)
        AppInitializer.getInstance(app).initializeComponent(ServiceCacheInitializer::class.java)
        val discovery = """{"issuer":"$base","authorization_endpoint":"$base/authorize","token_endpoint":"$base/token",""" +
            """"revocation_endpoint":"$base/revoke","token_authority_uri":"$base/cat"}"""
        app.getSharedPreferences("r10.id.service", 0).edit().putString("https://login.auth.example", discovery)
            .putString("$base/cat", """{"batch_endpoint":"$base/batch","credential_encryption_endpoint":null}""").commit()
        // a browser that opens https links
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = browser.packageName; versionName = "1" })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })

        // the More tab reads the login state as it opens, then the member menu's login row is tapped
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LoginService.isLoggedInFlow()
        await { AuthenticationManager.instance.authStatus.takeIf { it != AuthStatus.NOT_SET } }
        FeatureFlags.launchLogin(host, null, 6)
        val login = await { shadowOf(host).nextStartedActivity }
        assertEquals(IdSdkLoginActivity::class.java.name, login.component?.className)
        assertEquals(UrlConfig.webInitDomain, login.getStringExtra("web_login_intent"))

        // the login screen asks the SDK for a session: the authorization page opens in the browser
        val screen = Robolectric.buildActivity(IdSdkLoginActivity::class.java, login).create()
        val page = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, await { shadowOf(screen.get()).nextStartedActivity }).setup()
        val opened = shadowOf(page.get()).nextStartedActivity.data!!
        assertEquals("$base/authorize", opened.buildUpon().clearQuery().build().toString())
        assertEquals("rakuten_tw_ichiba_android", opened.getQueryParameter("client_id"))

        // the member signs in; the browser comes back to the redirect with the code
        page.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app,
            Uri.parse("${opened.getQueryParameter("redirect_uri")}?code=abc&state=${opened.getQueryParameter("state")}"))).resume()
        Robolectric.buildService(TokenRequestService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Robolectric.buildService(MediationResponseService::class.java, await { shadowOf(app).nextStartedService }).create().startCommand(0, 2)
        screen.newIntent(await { shadowOf(app).nextStartedActivity })
        await { AuthenticationManager.instance.authStatus.takeIf { it == AuthStatus.LOGGED_IN } }
        assertEquals("member-1", IdSdkAuthenticationService.instance!!.sessionProvider.session!!.idToken.subject)
        assertTrue(LoginService.isLoggedIn())
    }
}

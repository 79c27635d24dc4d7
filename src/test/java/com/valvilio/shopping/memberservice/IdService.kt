package com.valvilio.shopping.memberservice

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.util.Base64
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import app.bookmark2.BookmarkManager
import app.settings.FeatureFlags
import app.subscription.BookmarkApi
import backend.BackendRule
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valvilio.authentication.membership.MembershipService
import com.valvilio.authentication.sdk.AuthStatus
import com.valvilio.authentication.sdk.AuthenticationManager
import com.valvilio.authentication.sdk.IdSdkLoginActivity
import com.valvilio.rakutenapi.APIEnvConfig
import com.valvilio.shopping.App
import com.valvilio.shopping.common.WebViewUtils
import com.valvilio.tech.mobile.push.PushInitContentProvider
import com.valvilio.shopping.notification.PushNotificationManager
import com.valvilio.tech.mobile.push.PushManager
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import r10.one.auth.ServiceCacheInitializer
import r10.one.auth.TokenRequestService
import r10.one.auth.serviceCache
import r10.one.auth.internal.openid.authorization.AuthorizationManagementActivity
import r10.one.auth.session.MediationResponseService

/**
 * The sign-in service of the ID SDK on this machine (the code exchange, the session's exchange tokens and the
 * revocation, named by the discovery documents the SDK keeps), with the steps a member takes on the SDK's login screen.
 * It also stands in for the mall web's token discovery, which the app's post-login web-session step asks (the system
 * property `webinit.server` takes the mall web's place), so that step gets its token at once.
 */
class IdService(private val backend: BackendRule) {
    private val app = App.get()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        fun HttpExchange.answer(body: String) {
            responseHeaders.add("Content-Type", "application/json")
            sendResponseHeaders(200, body.length.toLong())
            responseBody.use { it.write(body.toByteArray()) }
        }
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        createContext("/token") { it.answer("""{"token_type":"Bearer","access_token":"refresh-1","expires_in":3600,""" +
            """"id_token":"${b64("{\"alg\":\"none\"}")}.${b64("{\"sub\":\"member-1\"}")}.${b64("-")}"}""") }
        createContext("/revoke") { it.answer("{}") }
        createContext("/.well-known/cat-audience-connect") {
            it.answer("""{"methods_supported":["exchange_token"],"audience_name":"web","token_endpoint":"/token"}""")
        }
        createContext("/batch") { x ->
            val asked = JSONObject(x.requestBody.reader().readText()).getJSONObject("artifacts").getJSONArray("tokens::exchange")
            // each exchange token names the member, as the backend stand-in reads it
            val tokens = (0 until asked.length()).joinToString(",") { """{"token":"member-1","expire_at":"2099-01-01T00:00:00Z"}""" }
            x.answer("""{"artifacts":{"tokens::exchange":[$tokens]},"subjects":["gid:1","uid:member-1"]}""")
        }
        start()
    }
    val base = "http://127.0.0.1:${server.address.port}"

    fun <T : Any> await(seconds: Int = 20, what: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The push SDK and the ID SDK as a new process has them, a browser, and the app's first read of the sign-in state. */
    fun start() {
        // the push SDK as the manifest's provider starts it, on this machine's push server
        Robolectric.setupContentProvider(PushInitContentProvider::class.java, "com.valvilio.shopping.pushinitprovider")
        PushManager.getInstance().setApiType(PushManager.PushManagerAPIType.PushManagerAPITypeAPIC)
        PushManager.getInstance().updateCredentials("local-secret", backend.server.baseUrl)
        // the ID SDK as a new process has it: not created yet (the test classes share one class loader), its
        // startup initializer run, and the sign-in service's discovery documents in its cache (which keeps the
        // store it opened first, so an earlier test's documents are replaced there)
        AuthenticationManager::class.java.getField("_instance").set(null, null)
        AppInitializer.getInstance(app).initializeComponent(ServiceCacheInitializer::class.java)
        val discovery = """{"issuer":"$base","authorization_endpoint":"$base/authorize","token_endpoint":"$base/token",""" +
            """"revocation_endpoint":"$base/revoke","token_authority_uri":"$base/cat"}"""
        serviceCache.set("https://login.auth.example", discovery)
        serviceCache.set("$base/cat", """{"batch_endpoint":"$base/batch","credential_encryption_endpoint":null}""")
        // the member's bookmark client as a new process has it, not created yet: BookmarkManager's client keeps the API
        // host of the test class that first used it
        BookmarkApi::class.java.getDeclaredField("client\$delegate").apply { isAccessible = true }
            .let { it.set(BookmarkManager.bookmarkApi, it.get(BookmarkApi())) }
        // the member-profile client as a new process has it: MemberProfileCache keeps the one it built for the API host of
        // the test class that first used it
        MemberProfileCache::class.java.getDeclaredField("membershipService").apply { isAccessible = true }.get(null).let { cached ->
            MembershipService::class.java.getDeclaredField("memberRetrofitService").apply { isAccessible = true }
                .let { it.set(cached, it.get(LoginService.createMembershipService(APIEnvConfig.useStaging))) }
        }
        // the mall web the post-login web-session step asks for its token
        System.setProperty("webinit.server", base)
        // a browser that opens https links
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = browser.packageName; versionName = "1" })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        // the app reads the login state as a screen opens
        LoginService.isLoggedInFlow()
        await { AuthenticationManager.instance.authStatus.takeIf { it != AuthStatus.NOT_SET } }
    }

    /**
     * The login screen started with [login] asks the SDK for a session, the authorization page (returned) opens in the
     * browser, the member signs in there and the browser comes back to the redirect with the code; returns when the
     * app is signed in, with the login screen (which then starts its redirect).
     */
    fun signIn(login: Intent): Pair<ActivityController<IdSdkLoginActivity>, Uri> {
        val screen = Robolectric.buildActivity(IdSdkLoginActivity::class.java, login).create()
        val page = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, await { shadowOf(screen.get()).nextStartedActivity }).setup()
        val opened = shadowOf(page.get()).nextStartedActivity.data!!
        page.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app,
            Uri.parse("${opened.getQueryParameter("redirect_uri")}?code=abc&state=${opened.getQueryParameter("state")}"))).resume()
        Robolectric.buildService(TokenRequestService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        Robolectric.buildService(MediationResponseService::class.java, await { shadowOf(app).nextStartedService }).create().startCommand(0, 2)
        screen.newIntent(await { shadowOf(app).nextStartedActivity })
        await { AuthenticationManager.instance.authStatus.takeIf { it == AuthStatus.LOGGED_IN } }
        return screen to opened
    }

    /** The member signs in from the member menu's login row. */
    fun signInFromMemberMenu() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        FeatureFlags.launchLogin(host, null, 6)
        signIn(await { shadowOf(host).nextStartedActivity })
    }

    /** The mall page the post-login (or sign-out) web-session step loads in an invisible WebView ends loading, as a browser engine ends it. */
    fun endMallPage() {
        val page = WebViewUtils::class.java.getDeclaredField("webViewLazy").apply { isAccessible = true }.get(WebViewUtils) as Lazy<*>
        (page.takeIf { it.isInitialized() }?.value as WebView?)?.let { shadowOf(it).webViewClient?.onPageFinished(it, shadowOf(it).lastLoadedUrl) }
    }

    /**
     * Signs the member out once the app's post-login work is done, so the next test starts signed out; stops the
     * service. That work's web-session step waits for the mall page it loads in an invisible WebView (WebViewUtils),
     * which a browser engine ends loading; the page ends here once it is loading.
     */
    fun signOutAndStop() {
        val out = CoroutineScope(Dispatchers.IO).async { LoginService.logout() }
        await(45) {
            endMallPage()
            out.isCompleted.takeIf { it }
        }
        assertFalse(LoginService.isLoggedIn())
        server.stop(0)
        System.clearProperty("webinit.server")
        // the push registration the sign-in started waits on this test's stopped service: a new process has none;
        // nor the guest one the sign-out starts once it has the login lock (LoginService.onLoggedOut)
        val end = System.currentTimeMillis() + 5_000
        while (PushNotificationManager.getRegisterDeferred() == null && System.currentTimeMillis() < end) Thread.sleep(10)
        PushNotificationManager.getRegisterDeferred()?.cancel()
        PushNotificationManager.reset()
    }
}

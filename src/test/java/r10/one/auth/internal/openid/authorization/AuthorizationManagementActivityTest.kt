@file:OptIn(r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.internal.openid.authorization

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.valvilio.authentication.sdk.MemoryKeyStore
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import r10.one.auth.AuthorizationError
import r10.one.auth.ErrorCode
import r10.one.auth.SessionRequest
import r10.one.auth.TokenRequestService
import r10.one.auth.getError
import r10.one.auth.internal.AndroidKeystore
import r10.one.auth.session.MediationResponseService
import r10.one.auth.sessionRequest
import r10.one.auth.telemetry.TelemetryTracer

/** The authorization step of the sign-in (job 14.14): browser launch, redirect and its checks. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationManagementActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val redirect = "com.valvilio.shopping://localhost/oauth-callback"

    private val request = AuthorizationRequest.Builder(
        AuthorizationServiceConfiguration(
            Uri.parse("http://127.0.0.1:8089/authorize"),
            Uri.parse("http://127.0.0.1:8089/token"),
        ),
        "client-id",
        "code",
        Uri.parse(redirect),
    ).setScopes(setOf("openid")).build()

    /** Runs the activity the way AuthService starts it, then returns with [returnUri]. */
    private fun authorize(returnUri: Uri?, service: Intent = Intent(app, TokenRequestService::class.java)): Intent {
        val complete = PendingIntent.getService(app, 0, service, PendingIntent.FLAG_MUTABLE)
        val authIntent = Intent(Intent.ACTION_VIEW, request.toUri())
        val start = AuthorizationManagementActivity.createIntent(
            app, request, authIntent, complete, complete, TelemetryTracer.none()
        )
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
        // The first resume opens the authorization page in the browser.
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(request.toUri(), opened.data)
        controller.pause()
        if (returnUri != null) {
            controller.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, returnUri))
        }
        controller.resume()
        return shadowOf(app).nextStartedService
    }

    @Test
    fun redirectWithCodeAndStateReachesTheTokenService() {
        val reply = authorize(Uri.parse("$redirect?code=abc&state=${request.state}"))

        assertEquals(TokenRequestService::class.java.name, reply.component?.className)
        val response = AuthorizationResponse.fromIntent(reply)!!
        assertEquals("abc", response.authorizationCode)
        assertEquals(request.codeVerifier, response.createTokenExchangeRequest().requestParameters["code_verifier"])
        assertNull(reply.getStringExtra(AuthorizationError.EXTRA_EXCEPTION))
    }

    @Test
    fun redirectWithAnotherStateOrAnErrorOrNoneIsAnError() {
        fun errorCode(reply: Intent) =
            JSONObject(reply.getStringExtra(AuthorizationError.EXTRA_EXCEPTION)!!).getString("code")

        assertEquals("IDGA0012", errorCode(authorize(Uri.parse("$redirect?code=abc&state=other"))))
        assertEquals("IDAR0003", errorCode(authorize(Uri.parse("$redirect?error=access_denied"))))
        // Coming back from the browser without a redirect cancels the flow.
        assertEquals("IDGA0002", errorCode(authorize(null)))
    }

    @Test
    fun redirectWithoutACodeGetsAnErrorReplyAndStopsTheTokenService() {
        // The token service's intent as DefaultClient.startOpenIDConnectFlow fills it, replying to the mediation service.
        MemoryKeyStore.install()
        val reply = PendingIntent.getService(app, 1, Intent(app, MediationResponseService::class.java), PendingIntent.FLAG_MUTABLE)
        val service = Intent(app, TokenRequestService::class.java)
            .putExtra(TokenRequestService.KEY_CLIENT_ID, "client-id")
            .putExtra(TokenRequestService.KEY_EPHEMERAL_KID, AndroidKeystore.createEd25519KeyPair(app).kid)
            .putExtra(TokenRequestService.KEY_PENDING_INTENT, reply)
            .putExtra("json", Json.encodeToString(SessionRequest.serializer(), sessionRequest { scope = setOf("openid") }))
        // The redirect comes back with the state but neither a code nor an error.
        val started = authorize(Uri.parse("$redirect?state=${request.state}"), service)
        assertNull(AuthorizationResponse.fromIntent(started)!!.authorizationCode)

        val controller = Robolectric.buildService(TokenRequestService::class.java, started).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (!shadowOf(controller.get()).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        val answer = shadowOf(app).nextStartedService
        assertEquals(MediationResponseService::class.java.name, answer.component?.className)
        assertEquals(ErrorCode.IDSR0010, answer.getError()!!.code)
    }

    @Test
    fun withNoBrowserTheFlowIsCancelledAndNotLeftRunning() {
        // No app on the device can open the authorization page.
        shadowOf(app).checkActivities(true)
        val service = Intent(app, TokenRequestService::class.java)
        val complete = PendingIntent.getService(app, 0, service, PendingIntent.FLAG_MUTABLE)
        val start = AuthorizationManagementActivity.createIntent(
            app, request, Intent(Intent.ACTION_VIEW, request.toUri()), complete, complete, TelemetryTracer.none()
        )
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()

        val reply = shadowOf(app).nextStartedService
        assertEquals("IDGA0003", JSONObject(reply.getStringExtra(AuthorizationError.EXTRA_EXCEPTION)!!).getString("code"))
        assertTrue(controller.get().isFinishing)
        // The flow is over, so the caller's lifecycle observer does not take it for one still running.
        assertFalse(AuthorizationManagementActivity.isOMNIAuthRunning()!!)
    }
}

/*
 * Runs a browser-mediated login in three steps. It registers a listener for the mediation reply,
 * launches the session request with the reply's pending intent, then suspends until the reply
 * arrives. A success is actualized through the wrapper, and a failure is logged and thrown.
 */
package r10.one.auth.session

import androidx.fragment.app.FragmentActivity
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.ErrorCode
import r10.one.auth.GuestLoginError
import r10.one.auth.Session
import r10.one.auth.UserCancelledError
import r10.one.auth.telemetry.logToSpan
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal suspend fun SessionContainer.awaitMediationSession(
    span: Span,
    callingActivity: FragmentActivity,
    wrapper: SessionContainer.MediationWrapper,
    otelContext: CoroutineContext,
): Session {
    // The listener must exist before the launch so that its pending intent can be put into the
    // options.
    val mediationReply = MediationResponseService.listenForMediationResponse(callingActivity)
    val options = wrapper.mediation.toOptions(mediationReply.pendingIntent)
    // Runs on the main dispatcher, with otelContext added so the tracing context carries across
    // the thread switch.
    withContext(Dispatchers.Main + otelContext) {
        client.session(
            wrapper.request,
            callingActivity,
            options,
        )
    }
    val replyResult = try {
        mediationReply.result.await()
    } catch (error: CancellationException) {
        throw UserCancelledError(
            ErrorCode.IDUC0002,
            "User quit in the middle of the browser authentication process",
            error,
        ).logToSpan(span)
    } finally {
        // The resume strategy is applied on success, failure and cancellation alike.
        wrapper.mediation.resumeStrategy(callingActivity)
    }

    return when (replyResult) {
        is MediationSucceeded -> with(wrapper) {
            replyResult.pendingSession.actualize()
        }
        is MediationFailed -> {
            // A guest-login failure also invalidates any existing current session before the error
            // is thrown.
            if (replyResult.error is GuestLoginError)
                currentSession?.invalidate()
            throw replyResult.error.logToSpan(span)
        }
    }.also { span.setStatus(StatusCode.OK) }
}

package r10.one.auth.internal.openid.authorization

import android.app.PendingIntent
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import io.opentelemetry.context.Context
import r10.one.auth.internal.browser.BrowserDescriptor
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.injectOtelContext

/**
 * Opens authorization requests in the selected [browser] through
 * [AuthorizationManagementActivity], which reports the redirect or the cancellation to the given
 * pending intents.
 */
internal class AuthService(private val browser: BrowserDescriptor) {

    fun performAuthorizationRequest(
        customTabIntent: CustomTabsIntent,
        request: AuthorizationRequest,
        fragment: FragmentActivity,
        completeIntent: PendingIntent,
        cancelIntent: PendingIntent,
        telemetryTracer: TelemetryTracer,
        otelContext: Context,
    ) {
        val authIntent = if (browser.useCustomTab) customTabIntent.intent else Intent(Intent.ACTION_VIEW)
        authIntent.setPackage(browser.packageName)
        authIntent.data = request.toUri()
        val intent = AuthorizationManagementActivity.createIntent(
            fragment,
            request,
            authIntent,
            completeIntent,
            cancelIntent,
            telemetryTracer
        )
        intent.injectOtelContext(telemetryTracer, otelContext)
        fragment.startActivity(intent)
    }
}

package app.campaign.ui

import a7.g_2
import android.util.Log
import app.settings.AuthErrorLogging
import com.valvilio.authentication.sdk.AuthenticationException

/**
 * For an AuthenticationException, its code is attached as ID_SDK_ERROR_CODE before the exception
 * is passed to b; other exceptions carry no code.
 */
internal val exceptionLogger: (Exception) -> Unit = { e ->
    val idSdkErrorCode = (e as? AuthenticationException)?.a()
    Log.d(AuthErrorLogging::class.java.simpleName, "exceptionLogger: $e, idSdkErrorCode: $idSdkErrorCode")
    g_2.a().apply {
        if (idSdkErrorCode != null) {
            c("ID_SDK_ERROR_CODE", idSdkErrorCode)
        }
    }.b(e)
}

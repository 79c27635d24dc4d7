package app.campaign.ui

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.authentication.sdk.AuthenticationException

/**
 * For an AuthenticationException, its code is attached as ID_SDK_ERROR_CODE before the exception
 * is recorded; other exceptions carry no code.
 */
internal val exceptionLogger: (Exception) -> Unit = { e ->
    val idSdkErrorCode = (e as? AuthenticationException)?.getIdSdkErrorCode()
    Log.d("AuthErrorLogging", "exceptionLogger: $e, idSdkErrorCode: $idSdkErrorCode")
    FirebaseCrashlytics.getInstance().apply {
        if (idSdkErrorCode != null) {
            setCustomKey("ID_SDK_ERROR_CODE", idSdkErrorCode)
        }
    }.recordException(e)
}

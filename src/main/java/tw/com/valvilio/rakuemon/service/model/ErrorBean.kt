/*
 * Parcelable error record whose predicates classify a server error by its numeric type and code,
 * and in one case also by its exact message text.
 */
package tw.com.valvilio.rakuemon.service.model

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * With every field at its default of zero or empty, none of the three predicates below returns
 * true.
 */
@Parcelize
data class ErrorBean(val code: Int = 0,
                     val message: String = "",
                     val type: Int = 0,
                     val typeName: String = "") : Parcelable {

    /**
     * Expiry is type 2 with code 1; a match is also passed to FirebaseCrashlytics as an exception before
     * returning.
     */
    fun isTokenExpired(): Boolean {
        val isExpired = type == 2 && code == 1
        if (isExpired) {
            FirebaseCrashlytics.getInstance().recordException(Exception("is expired Token"))
        }
        return isExpired
    }

    /**
     * True only for type ERROR_TYPE_PARAMETER (3) with code ERROR_CODE_PARAMETER_NOT_FOUND (2);
     * the message is not checked here.
     */
    fun isNotFoundPresentError(): Boolean {
        val isNotFound = type == ERROR_TYPE_PARAMETER && code == ERROR_CODE_PARAMETER_NOT_FOUND
        return isNotFound
    }

    fun isNotFoundRakutenMemberIdError(): Boolean {
        // Narrows the check above by requiring an exact message match, so a type 3, code 2 error
        // with any other message gives false.
        val isNotFound =
            isNotFoundPresentError() && message == ERROR_MESSAGE_NOT_FOUND_RAKUTEN_MEMBER_ID
        return isNotFound
    }

}

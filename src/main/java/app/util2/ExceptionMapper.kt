/*
 * Maps exceptions before they reach callers. An r10.one.auth RequestDeniedError becomes
 * AuthenticationLogException, and any other r10 Error becomes AuthenticationShowException; both
 * carry the error's code. Non-Error exceptions pass through unchanged, and mapAndReport applies
 * this mapping before invoking a callback.
 */
package app.util2

import com.valvilio.authentication.sdk.AuthenticationLogException
import com.valvilio.authentication.sdk.AuthenticationShowException
import r10.one.auth.Error
import r10.one.auth.RequestDeniedError

class ExceptionMapper {

    companion object {

        // convert Auth SDK exceptions to local SDK exceptions
        @JvmStatic
        fun Exception.toAuthException(): Exception {
            return if (this is Error) {
                val errorCode = this.code.code
                // This is checked inside the Error branch, so only a denial that is also an Error
                // is reached here.
                if (this is RequestDeniedError) {
                    AuthenticationLogException(this, errorCode)
                } else {
                    AuthenticationShowException(this, errorCode)
                }
            } else {
                this
            }
        }

        @JvmStatic
        fun ((Exception) -> Unit).mapAndReport(exception: Exception) {
            val authException = exception.toAuthException()
            this(authException)
        }
    }
}

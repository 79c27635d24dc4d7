/*
 * Lets an Activity start the login flow through the Activity Result API and get back a success
 * flag plus any exception. createIntent picks between a legacy-credential intent and a plain login
 * intent. parseResult builds the pair from the result code and an "exception" extra.
 */
package com.valvilio.authentication.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class LoginSdkContract : ActivityResultContract<LoginSdkInput, Pair<Boolean, Exception?>>() {

    /**
     * The legacy path is taken only when both legacyUsername and legacyPassword are non-null. If
     * just one is set, the plain login intent is used.
     */
    override fun createIntent(context: Context, input: LoginSdkInput): Intent =
        if (input.legacyPassword != null && input.legacyUsername != null) {
            IdSdkAuthenticationService.createLegacyLoginIntent(
                context = context,
                redirectIntent = input.redirectIntent,
                webLoginUrl = input.webLoginUrl,
                legacyUsername = input.legacyUsername,
                legacyPassword = input.legacyPassword
            )
        } else {
            IdSdkAuthenticationService.createLoginIntent(
                context = context,
                completeIntent = input.redirectIntent,
                webLoginUrl = input.webLoginUrl
            )
        }.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

    /**
     * Success depends only on RESULT_OK. The exception is read separately, so a null intent or a
     * non-Exception extra yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Exception?> =
        (intent?.getSerializableExtra("exception")
                as? Exception).let { exception ->
            (resultCode == Activity.RESULT_OK) to exception
        }
}

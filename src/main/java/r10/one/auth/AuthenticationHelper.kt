/*
 * Turns a session request and mediation options into an authorization-code AuthorizationRequest,
 * and later hands the authorization result back through a PendingIntent. buildAuthorizationRequest
 * gathers the non-standard query parameters into one mutable map, including an encrypted legacy
 * credential when one is present. It then passes that map, together with scopes, locales, prompts
 * and login hint, to the AuthorizationRequest builder.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import java.util.Locale

import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.openid.authorization.AuthorizationRequest
import r10.one.auth.internal.openid.authorization.AuthorizationServiceConfiguration

internal class AuthenticationHelper {

    private suspend fun addEncryptedCredentials(
        credential: LegacyCredential,
        additionalParameters: MutableMap<String, String>,
        legacyCredentialEncryptionService: LegacyCredentialEncryptionService,
        ed25519KeyPair: Ed25519KeyPair,
    ) {
        // r10_credential and r10_cepk are added together, and only when encryption returns a
        // result, so the public key is never sent without a credential.
        legacyCredentialEncryptionService.encryptCredentials(
            credential,
            ed25519KeyPair
        )?.let {
            additionalParameters["r10_credential"] = it.credential
            additionalParameters["r10_cepk"] = ed25519KeyPair.publicKeyExchangeFormat()
        }
    }

    /**
     * Constructs the Authorization Request.
     */
    internal suspend fun buildAuthorizationRequest(
        clientId: String,
        serviceConfiguration: ServiceConfiguration,
        request: SessionRequest,
        activity: FragmentActivity,
        options: MediationOptions,
        legacyCredentialEncryptionService: LegacyCredentialEncryptionService,
        ed25519KeyPair: Ed25519KeyPair,
    ): AuthorizationRequest {
        val authorizationServiceConfiguration = AuthorizationServiceConfiguration(
            Uri.parse(serviceConfiguration.authorizationEndpoint),
            Uri.parse(serviceConfiguration.tokenEndpoint),
        )

        // max_age is always present; each entry added below appears only when its source value is
        // non-null.
        val additional: MutableMap<String, String> = mutableMapOf(
            "max_age" to getMaxAge(activity).toString()
        )

        request.idToken?.raw?.let {
            additional["id_token_hint"] = it
        }

        request.federatedToken?.raw?.let {
            additional["r10_federated_id_token"] = it
        }

        request.requiredUserInfo?.let {
            additional["r10_required_claims"] = it.joinToString(" ")
        }

        options.requestedAuthenticationMethod?.let {
            additional["r10_preferred_authentication"] = it
        }

        // Suspends while the credential is encrypted; a null encryption result leaves the map
        // unchanged.
        request.legacyCredential?.let {
            addEncryptedCredentials(
                it,
                additional,
                legacyCredentialEncryptionService,
                ed25519KeyPair,
            )
        }

        // Locales are sent space-separated, so ["en-US", "de"] becomes "en-US de". When the
        // options hold no locales, the device default tag such as "en-US" is used.
        val localesParameter = options.locales?.joinToString(" ") ?: Locale.getDefault().toLanguageTag()

        val builder = AuthorizationRequest.Builder(
            authorizationServiceConfiguration,
            clientId,
            "code",
            Uri.parse(activity.packageName + "://localhost/oauth-callback"),
        )
            .setScopes(request.scopeWithOpenId())
            .setAdditionalParameters(additional)
            .setForceAccount(options.forceAccount)
            .setGuestLogin(options.guestLogin)
            .setLocales(localesParameter)

        // The prompt is set only when prompts were requested, joined by spaces, so an empty list
        // adds no prompt parameter.
        if (options.requiredPrompts.isNotEmpty()) {
            builder.setPrompt(options.requiredPrompts.joinToString(separator = " "))
        }

        request.preferredAccount?.let {
            builder.setLoginHint(it)
        }

        return builder.build()
    }

    @Throws(PendingIntent.CanceledException::class)
    internal fun postAuthorizationCallbackIntent(
        sdkCompletionPendingIntent: PendingIntent,
        activity: Context,
        responseData: Intent,
    ) {
        // Sends responseData as fill-in data with request code 0. A canceled PendingIntent throws
        // PendingIntent.CanceledException to the caller.
        sdkCompletionPendingIntent.send(
            activity,
            0,
            responseData
        )
    }
}

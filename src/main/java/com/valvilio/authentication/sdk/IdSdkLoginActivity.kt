/*
 * Runs a login flow on a screen that swallows back presses. onCreate starts a coroutine that
 * either handles an already valid session or asks the session provider to start a login, unless
 * the saved flag shows one was already started. The login result arrives through onNewIntent,
 * which reports errors or, when the session was updated, waits for that coroutine and then runs
 * handleSession. handleSession checks the session, exchanges a token, optionally fetches a web
 * access token, completes login and forwards to a redirect intent. Failure paths set
 * RESULT_CANCELED with the exception in the "exception" extra.
 */
package com.valvilio.authentication.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import auth.ShowLoginErrorAction
import auth.ShowLoginErrorDialog
import auth.fetchAccessToken

import app.util2.ExceptionMapper.Companion.mapAndReport
import app.util2.ExceptionMapper.Companion.toAuthException

import app.result.ApiError

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import r10.one.auth.GuestLoginError
import r10.one.auth.SessionRequestBuilder
import r10.one.auth.UserCancelledError
import r10.one.auth.error
import r10.one.auth.session.mediateAndResume
import r10.one.auth.session.sessionUpdated

class IdSdkLoginActivity : AppCompatActivity() {

    /**
     * Set just before a session is requested and saved in onSaveInstanceState, so a recreated
     * activity does not request a second login.
     */
    private var inLoginProgress = false
    /**
     * The coroutine started in onCreate; onDestroy cancels it and onNewIntent joins it before
     * handling an updated session.
     */
    private var loginJob: Job? = null

    companion object {

        /**
         * UserCancelledError and GuestLoginError pass through unchanged so callers can still match
         * them by type; any other exception goes through toAuthException.
         */
        fun mapException(exception: Exception): Exception = when (exception) {
            is UserCancelledError -> exception
            is GuestLoginError -> exception
            else -> exception.toAuthException()
        }

        /**
         * Maps the exception once, so the result extra, the report and the error UI all get the
         * same mapped exception.
         */
        private fun handleError(activity: IdSdkLoginActivity, exception: Exception, auth: IdSdkAuthenticationService?) {
            val mapped = mapException(exception)
            activity.finishWithError(
                exception = mapped,
                auth = auth,
                onDone = {
                    ShowLoginErrorAction(mapped, activity)()
                }
            )
        }

        /**
         * Stores the exception in a RESULT_CANCELED result, reports it, then runs onDone; it does
         * not finish the activity itself.
         */
        private fun IdSdkLoginActivity.finishWithError(exception: Exception, auth: IdSdkAuthenticationService?, onDone: () -> Unit) {
            val resultIntent = Intent()
            resultIntent.putExtra("exception", exception)
            setResult(Activity.RESULT_CANCELED, resultIntent)
            // With a null service the report is skipped, but the result and onDone still run.
            auth?.let { it.exceptionLogger.mapAndReport(exception) }
            onDone.invoke()
        }

        private fun IdSdkLoginActivity.startInAppActivity(target: Intent) {
            val component = target.resolveActivity(packageManager)
            // Only intents that resolve to an activity in this app's own package are started;
            // anything else is logged and dropped.
            if (component == null || component.packageName != packageName) {
                Log.w("Authentication", "Ignoring intent that does not resolve inside this application")
                return
            }
            // Pins the resolved component so the start goes to the activity that was checked.
            target.component = component
            // Clears the four URI grant flags and keeps the rest, e.g. READ_URI_PERMISSION or
            // NEW_TASK becomes just NEW_TASK.
            target.flags = target.flags and (
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                ).inv()
            startActivity(target)
        }

        /**
         * Forwards to the "redirect_intent_on_cancel" extra when present and finishes either way,
         * leaving any result already set unchanged.
         */
        internal fun cancelLogin(activity: IdSdkLoginActivity) {
            val cancelIntent = activity.intent.getParcelableExtra<Intent>("redirect_intent_on_cancel")
            Log.d("Authentication", "cancelIntent: $cancelIntent")

            if (cancelIntent != null) {
                activity.startInAppActivity(cancelIntent)
                activity.finish()
            } else {
                activity.finish()
            }
        }

        /**
         * Steps run in order, and each failure returns early: session check, token exchange,
         * optional web token fetch, then login completion and redirect.
         */
        private suspend fun handleSession(activity: IdSdkLoginActivity, auth: IdSdkAuthenticationService) {
            val session = auth.sessionProvider.session
            if (session == null) {
                activity.setResult(Activity.RESULT_CANCELED, Intent().putExtra("exception", Exception("Session is null after login completion")))
                activity.finish()
                return
            }

            val gidResult = auth.exchangeToken("rid", emptySet())

            // The "!= true" test fails both a null result and a false hasGID.
            if (gidResult?.hasGID != true) {
                val exception = Exception("GID is null")
                // Logs out before reporting, so the session from this attempt does not remain.
                auth.logout()
                activity.finishWithError(
                    exception = exception,
                    auth = IdSdkAuthenticationService.instance,
                    onDone = {
                        ShowLoginErrorDialog(activity)()
                    }
                )
                return
            }

            val webTokenUrl = activity.intent.getStringExtra("web_token_url")
            // The fetch only happens when "web_token_url" is supplied; otherwise the result is
            // null and the ApiError check below is skipped.
            val fetchAccessTokenResult = if (webTokenUrl != null) {
                withContext(Dispatchers.IO) {
                    fetchAccessToken(
                        activity = activity,
                        loginUrl = webTokenUrl
                    )
                }
            } else null

            // Only ApiError counts as failure; any other fetch result proceeds to completion.
            if (fetchAccessTokenResult is ApiError) {
                auth.logout()
                activity.finishWithError(
                    exception = fetchAccessTokenResult.exception,
                    auth = IdSdkAuthenticationService.instance,
                    onDone = {
                        ShowLoginErrorAction(fetchAccessTokenResult.exception, activity)()
                    }
                )
                return
            }

            auth.completeLogin()
            // The OK result is set before the redirect so it is in place when the activity
            // finishes.
            activity.setResult(Activity.RESULT_OK)

            val redirectIntent = activity.intent.getParcelableExtra<Intent>("redirect_intent")
            Log.d("Authentication", "redirectIntent: $redirectIntent")

            if (redirectIntent != null) {
                activity.startInAppActivity(redirectIntent)
                activity.finish()
            } else {
                // With no redirect this goes through cancelLogin, which may start the cancel
                // intent, but the result stays RESULT_OK.
                cancelLogin(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state takes precedence over the launching intent's extra, and both default to
        // false.
        val wasInLoginProgress = savedInstanceState?.getBoolean("in_idsdk_login_progress") ?: intent.getBooleanExtra("in_idsdk_login_progress", false)
        setContent(content = ComposableSingletons.loginInProgressContent)

        // The enabled callback consumes every back press, so the user cannot leave mid-login.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))

        // GlobalScope is not tied to the lifecycle, hence the explicit cancel in onDestroy;
        // Main.immediate starts at once when already on the main thread.
        loginJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            var exception: Exception? = null
            // Without a service instance the coroutine ends without setting any result.
            val auth = IdSdkAuthenticationService.instance ?: return@launch
            try {
                val session = auth.sessionProvider.session
                if (session?.valid == true) {
                    handleSession(this@IdSdkLoginActivity, auth)
                    return@launch
                }

                // After recreation during a login, no new request is made; the outcome is expected
                // through onNewIntent.
                if (!wasInLoginProgress) {
                    inLoginProgress = true

                    val mediateAndResume = this@IdSdkLoginActivity.mediateAndResume
                    val sessionRequest = SessionRequestBuilder().build()

                    auth.sessionProvider.session(mediateAndResume, sessionRequest)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                exception = e
            }

            if (exception != null) {
                // A user cancel or guest login ends quietly through cancelLogin instead of the
                // error dialog.
                if (exception is UserCancelledError || exception is GuestLoginError) {
                    exception.printStackTrace()
                    Log.e("Authentication", "Login is cancelled ${exception.message}")
                    setResult(Activity.RESULT_CANCELED, Intent().putExtra("exception", exception))
                    cancelLogin(this@IdSdkLoginActivity)
                } else {
                    Log.e("Authentication", "throw exception while getting session", exception)
                    handleError(this@IdSdkLoginActivity, exception, auth)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        loginJob?.cancel(null)
        Log.d("Authentication", "onDestroy: loginJob cancelled")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val auth = IdSdkAuthenticationService.instance
        val error = intent?.error
        Log.d("Authentication", "onNewIntent: error = $error")
        // An error extra takes priority, then sessionUpdated; an intent with neither is reported
        // as a failure.
        if (error != null) {
            handleError(this, error, auth)
        } else if (intent?.sessionUpdated == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Waits for the onCreate coroutine to end or be cancelled before touching the
                // session.
                loginJob?.join()
                // A missing service cannot complete login, so the activity finishes with a
                // canceled result.
                if (auth == null) {
                    val exception = Exception("Authentication service is null")
                    setResult(Activity.RESULT_CANCELED, Intent().putExtra("exception", exception))
                    finish()
                } else {
                    handleSession(this@IdSdkLoginActivity, auth)
                }
            }
        } else {
            handleError(this, Exception("SESSION_UPDATED is false"), auth)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Restored in onCreate to decide whether a login request has already been made.
        outState.putBoolean("in_idsdk_login_progress", inLoginProgress)
    }
}

package com.valvilio.shopping.chat

/**
 * Outcome of a chat sign-in; each caller overrides the outcomes it waits for.
 */
interface FirebaseLoginListener {
    fun onAutoLoginComplete() {}

    /** errorCode is the sign-in API's code, or null when the failure carries none. */
    fun onAutoLoginError(errorCode: Int?) {}

    fun onLoginSuccess() {}

    /** The member is not logged in, so the chat needs a manual login. */
    fun onLoginCancelled() {}

    /** Chat is switched off in the remote config. */
    fun onLoginStarted() {}
}

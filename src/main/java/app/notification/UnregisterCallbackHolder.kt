/*
 * Carries doUnregisterLambda's continuation, typed Any?, into tryUnregister.
 */
package app.notification

import kotlin.coroutines.Continuation

internal class UnregisterCallbackHolder(val continuation: Continuation<Any?>)

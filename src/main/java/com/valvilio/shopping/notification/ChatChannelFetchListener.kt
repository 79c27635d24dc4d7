/*
 * Bridges a Firestore task callback into a suspended coroutine: it resumes the waiting
 * continuation with the fetched chat channel, or with null when the task fails or finds no
 * document, so the caller never gets an exception from here.
 */
package com.valvilio.shopping.notification

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.toChatChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ChatChannelFetchListener<TResult>(
    private val cont: Continuation<ChatChannel?>
) : OnCompleteListener<TResult> {

    override fun onComplete(result: Task<TResult>) {
        if (result.isSuccessful) {
            // The task must produce a DocumentSnapshot; any other result type makes this cast
            // throw inside the callback.
            val snapshot = result.result as DocumentSnapshot?
            cont.resume(snapshot?.toChatChannel())
        } else {
            Log.d(PushService.Companion::class.java.simpleName, "fetchChatChannel: error")
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("fetchChatChannel: error, exception: ${result.exception}"))
            cont.resume(null)
        }
    }
}

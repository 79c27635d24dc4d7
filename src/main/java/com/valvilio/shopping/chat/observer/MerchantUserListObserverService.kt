package com.valvilio.shopping.chat.observer

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import chat.FirebaseManager
import com.valvilio.shopping.chat.getFieldValue
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Firestore observer service responsible for monitoring the Merchant User document.
 * It adds a snapshot listener to the merchantUserList collection for the document
 * identified by encryptedMemberId. If chat is disabled logout from Merchant Firebase
 * account. If user is valid Merchant user login with Merchant Firebase account and initiate
 * respective Merchant user channel otherwise logout from Merchant firebase account.
 *
 * @param encryptedMemberId - as identifier for which document to monitor in merchantUserList
 * @param workerDispatcher - worker thread to process incoming snapshot
 */
class MerchantUserListObserverService(
    encryptedMemberId: String,
    val workerDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : EventListener<DocumentSnapshot?> {

    private val firebaseAuth: FirebaseAuth
        get() {
            return FirebaseManager.getAuthForRole(ChatRole.MERCHANT)
        }

    /**
     * Built from the shopper-role Firestore even though the work it drives is for the merchant
     * role. Kept so stopListening can remove it.
     */
    var registration: ListenerRegistration? = FirebaseManager.getFirestoreForRole(ChatRole.SHOPPER)
        .collection("merchantUserList")
        .document(encryptedMemberId)
        .addSnapshotListener(this)

    companion object {
        /**
         * Handles changes to merchant user data from Firestore for
         * a specific merchant.
         *
         * @param snapshot The updated data snapshot of the merchant user.
         */
        suspend fun handleMerchantUserChange(
            snapshot: DocumentSnapshot
        ) {
            val chatManager = FirebaseChatManager
            // The finally block sets chatRolesInitialized on every path, even when logout, login
            // or channel setup throws.
            try {
                // A missing isChatEnabled field counts as disabled, so the merchant session is
                // logged out.
                if (!isChatEnabled(snapshot)) {
                    chatManager.firebaseLogout(ChatRole.MERCHANT)
                } else {
                    val merchantUserId = snapshot.getFieldValue<String>("shopUrl")
                    val merchantAuth = FirebaseManager.getAuthForRole(ChatRole.MERCHANT)

                    merchantUserId?.let {
                        // A merchant account signed in under a different uid than shopUrl is
                        // logged out before logging in as this merchant.
                        if (merchantAuth.currentUser != null && merchantUserId != merchantAuth.currentUser!!.uid) {
                            chatManager.firebaseLogout(ChatRole.MERCHANT)
                        }
                        if (merchantUserId != merchantAuth.uid) {
                            // Bridges the login callbacks so the result can be awaited here
                            val loginResultChannel = Channel<Boolean>(1)

                            chatManager.firebaseAutoLoginWithCallbacks(
                                chatRole = ChatRole.MERCHANT,
                                onAutoLoginComplete = { loginResultChannel.trySend(true) },
                                onAutoLoginError = { loginResultChannel.trySend(false) }
                            )
                            // Suspends until a login callback fires. If neither fires, this
                            // coroutine never reaches the finally block.
                            val loginSuccess = loginResultChannel.receive()
                            if (loginSuccess) {
                                chatManager.initChannelObservation(
                                    ChatRole.MERCHANT,
                                    merchantUserId
                                )
                            }
                            // Roles are refreshed whether login succeeded or failed.
                            chatManager.updateCurrentChatRoles()
                        } else {
                            chatManager.initChannelObservation(ChatRole.MERCHANT, merchantUserId)
                            chatManager.updateCurrentChatRoles()
                        }
                    } ?: run {
                        // A snapshot without shopUrl logs the merchant out.
                        chatManager.firebaseLogout(ChatRole.MERCHANT)
                    }
                }
            } finally {
                chatManager.setChatRolesInitialized(true)
            }
        }

        /**
         * Checks if the chat feature is enabled for the merchant user.
         *
         * @param snapshot The data snapshot of the merchant user.
         *
         * @return `true` if chat is enabled, `false` otherwise.
         */
        fun isChatEnabled(snapshot: DocumentSnapshot): Boolean {
            val isChatEnabled = snapshot.getFieldValue<Boolean>("isChatEnabled")
            // A null field value means disabled.
            return isChatEnabled ?: false
        }
    }

    /**
     * Handles snapshot events of the merchant user document, and errors that occur
     * during the listening process.
     *
     * @param value The current snapshot, if any.
     * @param error The error that occurred, if any.
     */
    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        // On a listener error nothing is logged out. Roles are refreshed and still marked
        // initialized.
        if (error != null) {
            val chatManager = FirebaseChatManager
            chatManager.updateCurrentChatRoles()
            chatManager.setChatRolesInitialized(true)
            return
        }

        // The default single-thread executor runs this work on one thread. A coroutine suspended
        // in receive still lets the next snapshot's work begin.
        GlobalScope.launch(workerDispatcher) {
            if (value == null) {

                val chatManager = FirebaseChatManager
                try {
                    // With no merchant user signed in there is nothing to log out, so only roles
                    // are refreshed.
                    if (firebaseAuth.currentUser == null) {
                        chatManager.updateCurrentChatRoles()
                    } else {
                        chatManager.firebaseLogout(ChatRole.MERCHANT)
                    }
                } finally {
                    chatManager.setChatRolesInitialized(true)
                }
            } else {
                handleMerchantUserChange(
                    value
                )
            }
        }
    }

    /**
     * Stops the listening process and removes the event listener.
     */
    fun stopListening() {
        registration?.remove()
    }
}

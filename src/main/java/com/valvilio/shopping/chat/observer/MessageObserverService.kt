package com.valvilio.shopping.chat.observer

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import chat.FirebaseManager
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.toMessage

/**
 * Firestore observer service which is responsible for monitoring the messages of a channel and
 * providing list of message models.
 *
 * Converts the QuerySnapshot into a list of Message models and
 * notifies observers about any events.
 *
 */
class MessageObserverService(
    val chatRole: ChatRole,
    val viewModel: ChatRoomViewModel,
    private val channelId: String,
    callback: ChatObserverCallback<Message>
) : FirestoreObserverService<Message>(callback) {
    companion object {
        val logTag: String = MessageObserverService::class.java.simpleName
    }

    /**
     * Declared above the init block, so it is already true if an event arrives while the listener
     * is being registered.
     */
    private var isFirstSnapshot = true

    init {
        snapshotListener = createSnapshotListener(channelId)
    }

    /**
     * Retrieves the encryption data of this channel used for message decryption.
     *
     * @return Pair of encryption data or null if the data is not available.
     */
    private fun getEncryptData(): Pair<String, String>? {
        // Null when this channel has no encryption entry. Then toMessages returns an empty list
        // and changes are skipped.
        return FirebaseChatManager
            .getChannelDataHandler(chatRole)
            .getEncryptData()[channelId]
    }

    /**
     * Creates a snapshot listener for the given channel ID.
     *
     * @param channelId The ID of the channel to listen to.
     *
     * @return A [ListenerRegistration] object for the created snapshot listener.
     */
    private fun createSnapshotListener(channelId: String): ListenerRegistration {
        // MetadataChanges.INCLUDE delivers events for metadata-only updates too, so the same
        // document can arrive more than once.
        return FirebaseManager.getFirestoreForRole(chatRole)
            .collection("chatChannels")
            .document(channelId)
            .collection("messages")
            .orderBy("time", Query.Direction.DESCENDING)
            .limit(20L)
            .addSnapshotListener(MetadataChanges.INCLUDE, this)
    }

    /**
     * Adds a new Message object to the list only if it is not null.
     *
     * @param newMessage The Message object to be added.
     *
     * @return Typically `true` if the message was successfully added, or `null` if the message is null.
     */
    fun MutableList<Message>.addIfNotNull(newMessage: Message?): Boolean? {
        // Returns null and adds nothing when the message is null.
        return newMessage?.let { message -> add(message) }
    }

    /**
     * Processes the snapshot data to handle document changes such as additions or modifications.
     * Notifies the callbacks with the event which message has changed.
     *
     * @param snapshots The [QuerySnapshot] containing the documents.
     * @param cachedChatChannel The cached list of messages.
     */
    override fun handleSnapshotUpdate(
        snapshots: QuerySnapshot,
        cachedChatChannel: List<Message>?
    ) {
        // Observers get the whole cached list once, through onListLoaded. The first snapshot's
        // individual document changes are not dispatched.
        if (isFirstSnapshot) {
            for (observer in callbacks) {
                cachedChatChannel?.let { observer.onListLoaded(it) }
            }
            isFirstSnapshot = false
        } else {
            for (documentChange in snapshots.documentChanges) {
                // Only ADDED and MODIFIED changes are forwarded. Any other change type reaches no
                // observer.
                when (documentChange.type) {
                    DocumentChange.Type.ADDED -> {
                        // Additions are dropped silently when encryption data is missing or
                        // toMessage returns null.
                        getEncryptData()?.let { (encryptedText, encryptedTime) ->
                            val message = documentChange.document.toMessage(
                                encryptedText,
                                encryptedTime
                            )
                            message?.let {
                                for (observer in callbacks) {
                                    // The same Message instance goes to every observer, so a
                                    // change made by one observer is seen by the rest.
                                    message.isSent = !snapshots.metadata.hasPendingWrites()
                                    observer.onAdded(message)
                                }
                            }
                        }
                    }

                    DocumentChange.Type.MODIFIED -> {
                        getEncryptData()?.let { (encryptedText, encryptedTime) ->
                            val message = documentChange.document.toMessage(
                                encryptedText,
                                encryptedTime
                            )
                            message?.let {
                                for (observer in callbacks) {
                                    observer.onModified(it)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Triggered whenever there is a change to the Firestore snapshot.
     * Records the error if there is one; otherwise, processes the snapshot.
     *
     * @param snapshots The current [QuerySnapshot].
     * @param e The exception that occurred, if any.
     */
    override fun onEvent(
        snapshots: QuerySnapshot?,
        e: FirebaseFirestoreException?
    ) {
        if (e != null) {
            // Errors are only recorded. The snapshot is skipped, and isFirstSnapshot and
            // cachedSnapshot keep their values.
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        snapshots?.let {
            if (isFirstSnapshot && !snapshots.isEmpty) {
                // Only the first snapshot places the paging cursor, at its oldest message; a later
                // one would move it back over the pages already loaded. The guard is needed
                // because last() throws on an empty list.
                viewModel.lastDocumentSnapshot = snapshots.documents.last()
            }

            // Replaced on every event, so it always mirrors the latest snapshot, not an
            // accumulated history.
            cachedSnapshot = toMessages(snapshots)
            handleSnapshotUpdate(
                snapshots,
                cachedSnapshot
            )
        }
    }

    /**
     * Converts the [QuerySnapshot] to a list of [Message].
     *
     * @param documents The [QuerySnapshot] containing the documents.
     *
     * @return A list of [Message] objects.
     */
    override fun toMessages(documents: QuerySnapshot): List<Message> {
        val messages = mutableListOf<Message>()

        // Get encrypt data
        getEncryptData()?.let {
            // Messages keep snapshot order. Documents that convert to null are left out.
            val updateMessages = documents.map { snapshot ->
                val message = snapshot.toMessage(it.first, it.second)
                messages.addIfNotNull(newMessage = message)
            }
        }
        return messages
    }
}

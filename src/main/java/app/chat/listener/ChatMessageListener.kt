/*
 * Keeps a live Firestore query on the 20 newest messages of one chat channel and turns each
 * snapshot into Message objects for the registered callbacks. Init registers the query with this
 * object as listener, so every snapshot arrives in onEvent. The first successful snapshot delivers
 * the whole list and stores its last document on the view model. Later snapshots forward only
 * added and modified documents, each converted with the pair from getChannelNames.
 */
package app.chat.listener

import android.util.Log
import com.valvilio.shopping.chat.ChatRole
import chat.FirebaseManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.observer.ChatObserverCallback
import com.valvilio.shopping.chat.observer.FirestoreObserverService
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.toMessage

class ChatMessageListener(
    val chatRole: ChatRole, val viewModel: ChatRoomViewModel,
    val channelId: String, callback: ChatObserverCallback<Message>
) : FirestoreObserverService<Message>(callback) {

    /**
     * Stays true until a snapshot without error has been handled; a failed event leaves it set.
     */
    private var firstLoad = true

    init {
        // Listens to the latest 20 messages of the channel, ordered by time
        val firestore = FirebaseManager.getFirestoreForRole(chatRole)
        snapshotListener = firestore
            .collection("chatChannels")
            .document(channelId)
            .collection("messages")
            .orderBy("time", Query.Direction.DESCENDING)
            .limit(20L)
            .addSnapshotListener(MetadataChanges.INCLUDE, this)
    }

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        val querySnapshot: QuerySnapshot? = value
        // On error the event is recorded and logged and nothing else changes, so firstLoad and the
        // cached list keep their values.
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
            Log.w("j", "Listen failed.", error)
            return
        }

        if (querySnapshot != null) {
            val messages = ArrayList<Message>()
            val channelNames = getChannelNames()
            // If the channel has no stored names, no document is converted, and an empty list is
            // cached and, on first load, delivered.
            if (channelNames != null) {
                querySnapshot.mapNotNull {
                    it.toMessage(channelNames.first, channelNames.second)
                }.forEach {
                    messages.add(it)
                }
            }
            cachedSnapshot = messages
            if (firstLoad) {
                callbacks.forEach { it.onListLoaded(messages) }
                // Documents arrive newest first, so the last one is the oldest of up to 20 loaded.
                if (querySnapshot.getDocuments().isNotEmpty()) {
                    viewModel.lastDocumentSnapshot =
                        querySnapshot.getDocuments().last()
                }
                firstLoad = false
                return
            }

            // REMOVED changes fall to the else branch and are ignored.
            for (dc: DocumentChange in querySnapshot.getDocumentChanges()) {
                val dcType = dc.getType()
                val dcSnapshot = dc.getDocument()
                when (dcType) {
                    DocumentChange.Type.ADDED -> {
                        getChannelNames()?.let { channelNames ->
                            dcSnapshot.toMessage(channelNames.first, channelNames.second)
                                ?.let { message ->
                                    Log.d("j", "handleSnapshotUpdate: message ADDED $message")
                                    callbacks.forEach {
                                        // isSent is false while the snapshot holds local writes
                                        // the server has not confirmed; it reads the whole
                                        // snapshot's metadata, not this document's.
                                        message.isSent = !querySnapshot.metadata.hasPendingWrites()
                                        it.onAdded(message)
                                    }
                                }
                        }
                    }
                    DocumentChange.Type.MODIFIED -> {
                        getChannelNames()?.let { channelNames ->
                            dcSnapshot.toMessage(channelNames.first, channelNames.second)
                                ?.let { message ->
                                    Log.d("j", "handleSnapshotUpdate: message MODIFIED $message")
                                    callbacks.forEach { it.onModified(message) }
                                }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Returns the pair stored under channelId in the role's channel data map, or null when the
     * channel has no entry.
     */
    fun getChannelNames(): Pair<String, String>? =
        FirebaseChatManager.getChannelDataHandler(chatRole).getEncryptData()[channelId]
}

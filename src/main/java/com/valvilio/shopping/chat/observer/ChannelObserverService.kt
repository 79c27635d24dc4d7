package com.valvilio.shopping.chat.observer

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import chat.FirebaseManager
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.toChatChannel

/**
 * Firestore observer service for the chat channels of one user in one role: the channels whose
 * uid field (userId for a shopper, shopUrl for a merchant) is uid, newest message first.
 */
class ChannelObserverService(
    uid: String,
    callback: ChatObserverCallback<ChatChannel>,
    val chatRole: ChatRole
) : FirestoreObserverService<ChatChannel>(callback) {

    /** True while some channel has a message from the other side newer than this role last saw. */
    val showRedDot = MutableLiveData(false)

    val cachedData: List<ChatChannel>?
        get() = cachedSnapshot

    private var isFirstSnapshot = true

    init {
        snapshotListener = FirebaseManager.getFirestoreForRole(chatRole)
            .collection("chatChannels")
            .whereEqualTo(chatRole.firestoreUidKey, uid)
            .orderBy("lastMsgTime", Query.Direction.DESCENDING)
            .addSnapshotListener(MetadataChanges.EXCLUDE, this)
    }

    override fun handleSnapshotUpdate(snapshots: QuerySnapshot, cachedChatChannel: List<ChatChannel>?) {
        // The first snapshot is delivered as one list; later ones as single changes.
        if (isFirstSnapshot) {
            isFirstSnapshot = false
            cachedChatChannel?.let { channels -> callbacks.toList().forEach { it.onListLoaded(channels) } }
            return
        }
        for (documentChange in snapshots.documentChanges) {
            val channel = documentChange.document.toChatChannel()
            for (observer in callbacks.toList()) {
                when (documentChange.type) {
                    DocumentChange.Type.ADDED -> observer.onAdded(channel)
                    DocumentChange.Type.MODIFIED -> observer.onModified(channel)
                    DocumentChange.Type.REMOVED -> observer.onRemoved(channel)
                }
            }
        }
    }

    override fun onEvent(snapshots: QuerySnapshot?, e: FirebaseFirestoreException?) {
        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }
        snapshots ?: return
        cachedSnapshot = toMessages(snapshots)
        showRedDot.postValue(cachedSnapshot.orEmpty().any { isUnread(it) })
        handleSnapshotUpdate(snapshots, cachedSnapshot)
    }

    override fun toMessages(documents: QuerySnapshot): List<ChatChannel> = documents.map { it.toChatChannel() }

    private fun isUnread(channel: ChatChannel): Boolean {
        val lastMsgTime = channel.lastMsgTime ?: return false
        if (channel.lastMsgSender == chatRole.senderType) return false
        val lastSeenTime = if (chatRole == ChatRole.SHOPPER) channel.userLastSeenTime else channel.shopLastSeenTime
        return lastSeenTime == null || lastSeenTime.before(lastMsgTime)
    }
}

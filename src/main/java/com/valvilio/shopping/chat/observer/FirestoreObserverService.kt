package com.valvilio.shopping.chat.observer

import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot

/**
 * Base of the Firestore observer services: holds the snapshot listener, the latest mapped list
 * and the callbacks that the subclass notifies.
 */
abstract class FirestoreObserverService<T>(callback: ChatObserverCallback<T>) : EventListener<QuerySnapshot> {

    var snapshotListener: ListenerRegistration? = null

    val callbacks = mutableListOf(callback)

    /** The list mapped from the latest snapshot; null until the first one arrives. */
    var cachedSnapshot: List<T>? = null

    open fun handleSnapshotUpdate(snapshots: QuerySnapshot, cachedChatChannel: List<T>?) {}

    open fun toMessages(documents: QuerySnapshot): List<T> = emptyList()

    /**
     * Adds a callback; with notifyLoaded it is told the list already loaded, if there is one.
     */
    fun register(callback: ChatObserverCallback<T>, notifyLoaded: Boolean) {
        callbacks.add(callback)
        if (notifyLoaded) cachedSnapshot?.let { callback.onListLoaded(it) }
    }

    fun unregister(callback: ChatObserverCallback<T>) {
        callbacks.remove(callback)
    }

    fun stopListening() {
        snapshotListener?.remove()
        snapshotListener = null
    }
}

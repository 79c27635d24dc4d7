package com.valvilio.shopping.chat.observer

/**
 * Told about the observed documents: the whole list once, then each change. A callback overrides
 * only the events it needs.
 */
interface ChatObserverCallback<T> {
    fun onListLoaded(data: List<T>) {}

    fun onAdded(data: T) {}

    fun onModified(data: T) {}

    fun onRemoved(data: T) {}
}

package com.valvilio.shopping.chat.list

/**
 * A click is reported by list position; opening is reported by document id.
 */
internal interface ChatListListener {
    fun onItemClick(position: Int)

    fun onChatOpened(documentId: String)
}

/*
 * Callbacks from the chat list for reaching the end and selecting a channel.
 */
package com.valvilio.shopping.chat.list

interface ChatListListener {
    fun onScrollToEnd(position: Int)

    fun onChannelClick(documentId: String)
}

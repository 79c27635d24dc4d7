/*
 * Pairs a list of chat channel items with the operation that produced it.
 */
package com.valvilio.shopping.chat.list

data class ChatViewListData(
    var dataOperate: DataOperate,
    var chatViewListData: MutableList<ChatChannelViewData>
)

/*
 * Bundles a channel, its shop chat info, title and avatar for one chat list row.
 */
package com.valvilio.shopping.chat.list

import com.valvilio.shopping.chat.ChatChannel

import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo

data class ChatChannelViewData(
    val title: String,
    val avatarData: AvatarData,
    val chatChannel: ChatChannel,
    val chatShopInfoResult: ShopChatInfo
)

package com.valvilio.shopping.chat.service

import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.FirebaseChatManager

/**
 * Whether the IV and key for this channel's shop still have to be fetched
 */
fun ChatChannel.isNeedToGetIVAndKey() =
    !FirebaseChatManager.channelEncryptData.containsKey(shopUrl)

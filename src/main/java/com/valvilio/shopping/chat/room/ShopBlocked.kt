/*
 * Data-class ChatViewStatus that forwards its nullable ShopChatInfo to the parent constructor.
 */
package com.valvilio.shopping.chat.room

import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo

data class ShopBlocked(val shopChatInfo: ShopChatInfo?) : ChatViewStatus(shopChatInfo)

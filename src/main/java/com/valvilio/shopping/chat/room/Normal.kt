/*
 * A ChatViewStatus variant that hands its nullable ShopChatInfo to the base class.
 */
package com.valvilio.shopping.chat.room

import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo

data class Normal(val shopChatInfo: ShopChatInfo?) : ChatViewStatus(shopChatInfo)

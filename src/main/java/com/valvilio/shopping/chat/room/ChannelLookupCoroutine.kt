/*
 * Fetches shop info for one channel URL as a single-element list.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.chat.service.ChatShopInfoLoader

suspend fun channelLookup(channelUrl: String) = ChatShopInfoLoader.fetchShopInfos(listOf(channelUrl))

package com.valvilio.shopping.chat.service

import androidx.annotation.VisibleForTesting
import com.valvilio.rakutenapi.model.shopinfobulkget.ShopInfoBulkGetResponse
import com.valvilio.shopping.chat.room.APIError
import com.valvilio.shopping.chat.room.ChatSwitchedOff
import jp.co.valvilio.api.globalmall.model.chat.ChatHours
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfoWithAvatar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shop.top.ShopInfoBulkGetLambda

/**
 * Helper class to load shop information for chats, including shop avatars.
 * Uses a local cache for shop chat information to avoid redundant network requests.
 */
object ChatShopInfoManager {

    // Service for fetching chat-related information.
    @VisibleForTesting
    var chatService = ChatService()

    // Local cache for storing shop chat information keyed by shop URL.
    @VisibleForTesting
    val shopChatInfoCache = mutableMapOf<String, ShopChatInfo>()

    /**
     * Fetch shop chat enabled/disabled and avatar in one function.
     * Retrieves chat information and avatars for the given shop URLs.
     *
     * @param shopUrls List of shop URLs to load info for.
     * @return List of ShopChatInfoWithAvatar.
     * @throws ChatService.ChatViewStatusErrorException When chat services are unavailable.
     */
    @Throws(ChatService.ChatViewStatusErrorException::class)
    suspend fun fetchShopInfoWithAvatar(shopUrls: List<String>): List<ShopChatInfoWithAvatar> {
        // Step 1: Load shop chat information for the provided URLs
        val shopInfoList: List<ShopChatInfo> = loadShopChatInfo(shopUrls = shopUrls)

        // Step 2: Extract shop IDs from the loaded shop chat information
        val shopIds: List<String> = shopInfoList.map { it.shopId }

        // Step 3: Fetch shop avatar information for the extracted shop IDs
        val shopAvatarWidgetList: List<ShopInfoBulkGetResponse.Shop>? =
            withContext(Dispatchers.IO) { with(ShopInfoBulkGetLambda(shopIds)) { invoke() } }

        // Step 4: Combine shop chat information and avatar data into ShopChatInfoWithAvatar objects
        return shopInfoList.map { shopInfo ->
            val avatarImageUrl = shopAvatarWidgetList?.find { shop ->
                // Match shopUrl to find the corresponding avatar data
                shop.shopUrl == shopInfo.shopUrl
            }?.shopLogoWidget?.imageUrl ?: ""

            // Map the shop info and avatar image URL into a ShopChatInfoWithAvatar object
            ShopChatInfoWithAvatar(
                shopChatInfo = shopInfo,
                avatarUrl = avatarImageUrl
            )
        }
    }

    /**
     * Load shop chat information for the provided shop URLs.
     * If shop chat information exists in the local cache, it is retrieved from there.
     * Otherwise, it fetches the information from the API.
     *
     * @param shopUrls List of shop URLs to load chat information for.
     * @return List of ShopChatInfo objects.
     * @throws ChatService.ChatViewStatusErrorException When chat services encounters an error.
     */
    @Throws(ChatService.ChatViewStatusErrorException::class)
    suspend fun loadShopChatInfo(shopUrls: List<String>): List<ShopChatInfo> {
        // Create a map to hold shop info from the cache
        val shopChatInfoMap = mutableMapOf<String, ShopChatInfo>()

        // Create a list to hold shop URLs that are not in the cache and need to be fetched from the API
        val shopInfoToFetch = mutableListOf<String>()

        // Check if the shop chat info is already in the cache
        shopUrls.forEach { shopUrl ->
            shopChatInfoCache[shopUrl]?.let { shopInfo ->
                shopChatInfoMap[shopUrl] = shopInfo
            } ?: run {
                // If not in the cache, add it to the list to fetch from the API
                shopInfoToFetch.add(shopUrl)
            }
        }

        // If all shop infos are in the cache, return the data
        if (shopInfoToFetch.isEmpty()) {
            // An empty shopUrls list also lands here and returns an empty list without any API
            // call. Duplicate URLs collapse to one entry because the map is keyed by URL. With
            // every URL cached, the result follows the order in which each URL first appears in
            // shopUrls.
            return shopChatInfoMap.values.toList()
        }

        // Fetch the remaining shop infos from the API
        val chatShopInfoResult = chatService.getShopInfo(ArrayList(shopInfoToFetch))
        // The API answers with its own model; the chat screens use the globalmall one.
        val fetchedShopInfos = chatShopInfoResult?.data?.map { it.toShopChatInfo() }

        // Check if the result from the API is successful
        if (chatShopInfoResult?.success == true) {
            // Save the fetched shop infos to the cache and return the combined list
            fetchedShopInfos?.also { shopInfoList ->
                shopInfoList.forEach { shopInfo ->
                    shopChatInfoCache[shopInfo.shopUrl] = shopInfo
                }
            } ?: run {
                // A success flag without data still counts as a failure. Nothing is cached on this
                // path or on either error path below.
                throw ChatService.ChatViewStatusErrorException(
                    viewStatus = APIError(chatShopInfoResult.message)
                )
            }
        } else {
            // If the chat is switched off, throw an error
            if (chatShopInfoResult?.code == 5100) {
                // Code 5100 is checked before the generic APIError, so it reports ChatSwitchedOff
                // instead. A null result skips this check and becomes an APIError with a null
                // message.
                throw ChatService.ChatViewStatusErrorException(
                    viewStatus = ChatSwitchedOff
                )
            } else {
                // If the API call fails, throw an API error
                throw ChatService.ChatViewStatusErrorException(
                    viewStatus = APIError(chatShopInfoResult?.message)
                )
            }
        }

        // Combine info from the cache and the API
        val resultShopInfoList = shopChatInfoMap.values.toMutableList()
        // Cached entries come first, followed by fetched entries in the API's response order, so
        // the output can differ from the shopUrls order. For example, with shopUrls [a, b, c] and
        // only b cached, the result is [b] plus a and c as the API returns them. Uncached URLs are
        // sent to the API without removing duplicates, so the list may hold repeats.
        resultShopInfoList.addAll(fetchedShopInfos ?: emptyList())

        // Return the combined list
        return resultShopInfoList
    }
}

private fun com.valvilio.rakutenapi.model.chat.ShopChatInfo.toShopChatInfo() = ShopChatInfo(
    shopId = shopId.orEmpty(),
    shopUrl = shopUrl.orEmpty(),
    shopName = shopName.orEmpty(),
    enableAutoReply = enableAutoReply == true,
    chatHours = chatHours?.map { ChatHours(it.day.orEmpty(), it.start.orEmpty(), it.end.orEmpty()) },
    autoReplyMessage = autoReplyMessage,
    chatResponseInfo = chatResponseInfo,
    isSupportChat = isSupportChat == true,
    isPickup = isPickup == true,
    isShopAlive = isShopAlive == true,
)

package jp.co.valvilio.api.globalmall.model.chat

/**
 * Wrapper for [ShopChatInfo] and its chat agent avatar URL.
 */
data class ShopChatInfoWithAvatar(
        val shopChatInfo: ShopChatInfo,
        val avatarUrl: String?
)

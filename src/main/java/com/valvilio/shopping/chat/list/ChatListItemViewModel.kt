/*
 * Holds the display strings for one chat list row for a given role. bind fills them from a
 * ChatChannelViewData: the title, a decrypted or labelled preview of the last message, the
 * formatted send time, the room status text, and whether to show an unseen dot. Preview text is
 * decrypted with a per-channel key from the role's channel data handler, keyed by document id.
 */
package com.valvilio.shopping.chat.list

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.MessageTypeLabels
import com.valvilio.shopping.chat.SenderType
import com.valvilio.shopping.chat.decryptMessage
import com.valvilio.shopping.chat.room.ChatViewStatus
import com.valvilio.shopping.chat.room.Normal
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.chat.utils.formatChatTime

import java.util.Date

internal class ChatListItemViewModel(private val chatRole: ChatRole, val avatarType: AvatarType) {
    var title: String = ""
    var msgPreview: String = ""
    var msgSentTime: String = ""
    var chatStatus: String = ""
    var showNotification: Boolean = false
    /**
     * Plain flag kept alongside the bound fields; bind never sets it.
     */
    var lastItem: Boolean = false

    fun bind(context: Context, channelViewData: ChatChannelViewData) {

        this.title = channelViewData.title
        // Computed once and reused for both the notification dot and the status text.
        val computeChatStatus = computeChatStatus(channelViewData)
        val channel = channelViewData.chatChannel
        this.msgPreview = buildMsgPreview(context, chatRole,
            channel.lastMsgPreview, channel.lastMsgSender, channel.lastMsgType, channel.id)
        // With no last message time, the current time is formatted instead.
        this.msgSentTime = formatChatTime(compareDate = channel.lastMsgTime ?: Date(), isChatList = true)

        // if chat status is normal and last message is new compared to the last seen - show the orange dot
        this.showNotification =
            computeChatStatus is Normal &&
                ChatUtils.hasUnseenMessage(
                    channel.lastMsgTime, when (chatRole) {
                        // Unseen is judged against this role's own last-seen time, never the other
                        // party's.
                        ChatRole.SHOPPER -> channel.userLastSeenTime
                        ChatRole.MERCHANT -> channel.shopLastSeenTime
                    }
                )
        this.chatStatus = computeChatStatus.displayStatus
    }

    /**
     * Returns the status of the chat channel.
     * */
    @VisibleForTesting
    fun computeChatStatus(channelViewData: ChatChannelViewData): ChatViewStatus {
        val chatInfoResult = channelViewData.chatShopInfoResult
        val chatChannel = channelViewData.chatChannel

        // A missing block flag counts as not blocked.
        val blockByUser = chatChannel.blockByUser ?: false

        // Requires resolveRoomState to return a status here; a null result throws at the !!
        // operator.
        return ChatUtils.resolveRoomState(chatInfoResult, blockByUser, chatRole)!!
    }

    @VisibleForTesting
    fun buildMsgPreview(context: Context, chatRole: ChatRole, previewMsg: String?, sender: SenderType?, messageType: MessageType?, documentId: String?): String {
        // Either value missing gives an empty preview rather than a placeholder.
        if (sender == null || messageType == null) {
            return ""
        }

        // Text and auto-reply messages show the decrypted text itself, with no sender prefix.
        if (messageType == MessageType.TEXT || messageType == MessageType.SHOP_AUTO_REPLY) {
            return resolvePreview(context, documentId, previewMsg)
        } else if (messageType == MessageType.DEFAULT) {
            return context.getString(R.string.rat_link_preview_default)
        } else {
            // Other types are turned into a label by MessageTypeLabels, given the resolved preview
            // text; an empty or null label gives an empty preview.
            val resolvedMessageText = MessageTypeLabels.getTypeLabel(messageType, resolvePreview(context, documentId, previewMsg))
            if (resolvedMessageText.isNullOrEmpty()) {
                return ""
            }

            // The parameter chatRole is compared here, not the field; a matching sender gets the
            // user-sent prefix, otherwise the shop-sent prefix.
            return if (sender == chatRole.senderType) {
                "${context.getString(R.string.rat_push_notif_user_sent_str)}$resolvedMessageText"
            } else {
                "${context.getString(R.string.rat_push_notif_shop_sent_str)}$resolvedMessageText"
            }
        }
    }

    @VisibleForTesting
    fun resolvePreview(context: Context, documentId: String?, previewMsg: String?): String {
        // Missing text or document id falls back to the same placeholder used when no key is
        // found.
        if (previewMsg == null || documentId == null) {
            return context.getString(R.string.rat_link_peview_text)
        }

        // Keys are looked up per channel document id; the pair's first and second parts are both
        // passed to decryptMessage.
        val encryptionKey = FirebaseChatManager.getChannelDataHandler(chatRole)
            .getEncryptData()[documentId]
        encryptionKey?.let {
            return previewMsg.decryptMessage(encryptionKey.first, encryptionKey.second)
        }
        return context.getString(R.string.rat_link_peview_text)
    }
}

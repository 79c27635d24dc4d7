/*
 * Stateless helpers for chat screens. They map shop chat info and a block flag to a room view
 * status, and pick a display name for a channel. They also check on the IO dispatcher whether a
 * bitmap decodes as a QR code, compare a last-message time with a last-seen time, and swap the
 * link spans in a TextView for ones that open through ActivityLauncher.
 */
package com.valvilio.shopping.chat.utils

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.ChannelDataHandler
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.room.ChatViewStatus
import com.valvilio.shopping.chat.room.Normal
import com.valvilio.shopping.chat.room.NotSupportChat
import com.valvilio.shopping.chat.room.ShopBlocked
import com.valvilio.shopping.chat.room.ShopClosed
import com.valvilio.shopping.chat.room.ShopperBlocked

import app.deeplink.ActivityLauncher

import java.util.Date
import java.util.regex.Pattern

import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChatUtils {

    /**
     * Checks run in order, so a closed shop wins over everything else, and an open shop without
     * chat support gives NotSupportChat before the block flag is looked at. For example, an alive
     * shop that supports chat, with isBlocked true and role SHOPPER, gives ShopBlocked.
     */
    fun resolveRoomState(
        shopChatInfo: ShopChatInfo,
        isBlocked: Boolean = false,
        chatRole: ChatRole = ChatRole.SHOPPER
    ): ChatViewStatus? {
        val chatRoomState = when {
            !shopChatInfo.isShopAlive -> ShopClosed(shopChatInfo)
            shopChatInfo.isShopAlive && !shopChatInfo.isSupportChat -> NotSupportChat
            // The blocked result depends on who is viewing: a shopper sees ShopBlocked, anyone
            // else sees ShopperBlocked.
            shopChatInfo.isShopAlive && shopChatInfo.isSupportChat && isBlocked -> {
                if (chatRole == ChatRole.SHOPPER) {
                    ShopBlocked(shopChatInfo)
                } else {
                    ShopperBlocked(shopChatInfo)
                }
            }
            else -> return Normal(shopChatInfo)
        }
        return chatRoomState
    }

    /**
     * Uses the nickname unless it is null or blank, so "  " falls through. It then looks up
     * channel.id in the user-info map and takes the first element of the pair. The result is null
     * when the map has no entry.
     */
    fun resolveDisplayName(channel: ChatChannel, channelDataHandler: ChannelDataHandler): String? {
        return if (channel.userNicknameForMms.isNullOrBlank().not()) {
            channel.userNicknameForMms
        } else {
            channelDataHandler.getUserInfos()[channel.id]?.first
        }
    }

    suspend fun Bitmap.isQRCode(): Boolean {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // One ARGB int per pixel, so a 200 by 100 bitmap needs a 20,000-entry array.
                val intArray = IntArray(width * height)
                //copy pixel data from the Bitmap to the pixels array
                getPixels(intArray, 0, width, 0, 0, width, height)
                val source = RGBLuminanceSource(width, height, intArray)
                // HybridBinarizer turns the luminance values into black and white before
                // QRCodeReader tries to decode them.
                val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
                val reader = QRCodeReader()
                val result = reader.decode(binaryBitmap)
                val hintResult = result.barcodeFormat == BarcodeFormat.QR_CODE
                result.toString()
                hintResult
            } catch (e: Exception) {
                // Format and checksum failures are counted as a QR code; every other failure counts
                // as not one.
                when (e) {
                    is FormatException, is ChecksumException -> true
                    is NotFoundException -> false
                    else -> false
                }
            }

        }
    }

    /**
     * A null lastMessageTime always gives false.
     */
    fun hasUnseenMessage(lastMessageTime: Date?, lastSeenTimeInChannel: Date?): Boolean {
        // last message time is existed but read time is null => have unseen message
        if (lastMessageTime != null && lastSeenTimeInChannel == null) {
            return true
        }
        var hasUnseenMessage = false
        if (lastMessageTime != null && lastSeenTimeInChannel != null) {
            // The check is strictly later, so equal times count as seen. A message at 10:05 with
            // last-seen 10:00 gives true.
            if (lastMessageTime > lastSeenTimeInChannel) {
                hasUnseenMessage = true
            }
        }
        return hasUnseenMessage
    }

    fun setUrlOnClickListener(textView: TextView) {
        Linkify.addLinks(textView, Pattern.compile("(http[^\\s]+)"), "")
        // If the text is not a SpannableString, the method stops here and the spans from Linkify
        // stay as they are.
        val strBuilder =
            textView.text as? SpannableString ?: return
        // This collects every URLSpan in the text, including ones that were there before Linkify
        // ran.
        val urls =
            strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)
        urls.forEach { span ->
            val start = strBuilder.getSpanStart(span)
            val end = strBuilder.getSpanEnd(span)
            // The range is read before removal, because a removed span no longer reports its start
            // and end. Removing it first also leaves one click handler on the range.
            strBuilder.removeSpan(span)
            val sp = object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    // url is the value passed to the constructor, that is, the replaced span's
                    // url.
                    ActivityLauncher.openUrl(widget.context, url)
                }
            }
            strBuilder.setSpan(sp, start, end, 0)
        }
    }

}

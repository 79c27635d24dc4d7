/*
 * Wraps the chat backend requests and the Firestore block flag used by the chat screens. Each REST
 * call first runs getDecryptedServerTime, which fetches the server time, decrypts it with
 * AesCrypto and trims it, then passes that string as the first argument to the ChatApiClient
 * endpoint; an empty string stops the call with null. Channel creation and lookup also need the
 * member id from MemberIdManager. Request failures are recorded to Crashlytics and turned into
 * null, while getChatChannelEncryptData and block report results through the handler objects they
 * pass on.
 */
package com.valvilio.shopping.chat.service

import com.valvilio.shopping.chat.ChatRole
import app.chat.ChatApiClient
import app.chat2.BlockShopFailureListener
import app.chat2.BlockShopStatusHandler
import app.chat2.ChannelIdsSuspendLambda
import app.chat2.ChannelKeyFailureLogger
import app.chat2.ChannelKeyResponseHandler
import com.valvilio.rakutenapi.model.chat.ChatChannelEncryptData
import com.valvilio.shopping.common.async.launchRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import chat.FirebaseManager
import com.valvilio.shopping.chat.room.ChatViewStatus
import com.valvilio.rakutenapi.model.chat.ChatChannelCreateRequest
import com.valvilio.rakutenapi.model.chat.ChatChannelCreateResponse
import com.valvilio.rakutenapi.model.chat.ChatGetChatChannelRequest
import com.valvilio.rakutenapi.model.chat.ChatGetChatChannelResponse
import com.valvilio.rakutenapi.model.chat.ChatGetShopInfoRequest
import com.valvilio.rakutenapi.model.chat.ChatGetShopInfoResponse
import com.valvilio.rakutenapi.model.chat.ChatServerTimeResponse
import com.valvilio.rakutenapi.model.chat.ChatSignInRequest
import com.valvilio.rakutenapi.model.chat.ChatSignInResponse
import app.chat.util.AesCrypto
import com.valvilio.shopping.memberservice.MemberIdManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class ChatService {
    private val chatApi = ChatApiClient()

    companion object {
        // Evaluated on each access; Companion::class.java.simpleName is the companion's own class
        // name, "Companion", not "ChatService".
        val TAG: String
            get() = Companion::class.java.simpleName
    }

    class ChatViewStatusErrorException(val viewStatus: ChatViewStatus) : IllegalStateException()

    /**
     * Returns null without any request when no member id can be fetched; otherwise null also
     * covers an empty server time and any exception from the request, which is recorded to
     * Crashlytics.
     */
    suspend fun createChatChannel(shopId: String): ChatChannelCreateResponse? {
        val userId = MemberIdManager.runFetchMemberInfoJob()?.memberId
            ?: return null

        try {
            val encryptedServerTime = getDecryptedServerTime()
            if (encryptedServerTime.isEmpty()) {
                return null
            }

            val request = ChatChannelCreateRequest(shopId, userId)
            return chatApi.getChatApi().createChatChannel(encryptedServerTime, request)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    suspend fun getChatChannel(shopIds: List<String>): ChatGetChatChannelResponse? {
        val userId = MemberIdManager.runFetchMemberInfoJob()?.memberId
            ?: return null

        try {
            // An empty shopIds list or empty member id returns null before the server time is
            // requested.
            if (shopIds.isEmpty() || userId.isEmpty()) {
                return null
            }

            val encryptedServerTime = getDecryptedServerTime()
            if (encryptedServerTime.isEmpty()) {
                return null
            }

            val request = ChatGetChatChannelRequest(shopIds, userId)
            return chatApi.getChatApi().getChatChannel(encryptedServerTime, request)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    suspend fun getShopInfo(shopIds: ArrayList<String>): ChatGetShopInfoResponse? {
        try {
            val encryptedServerTime = getDecryptedServerTime()
            // Here the server time is fetched before the emptiness check, so an empty shopIds list
            // still costs one server-time request.
            if (shopIds.isEmpty() || encryptedServerTime.isEmpty()) {
                return null
            }

            val request = ChatGetShopInfoRequest(shopIds)
            return chatApi.getChatApi().getShopInfo(encryptedServerTime, request)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    /**
     * Returns "" when the fetch yields no data or decryption fails with a key, IV, padding or
     * block-size error; any other exception from decrypt is rethrown to the caller.
     */
    suspend fun getDecryptedServerTime(): String {
        // Starts as "" so a missing server time falls through to an empty result.
        var value: String? = ""
        var serverTime: String? = null
        try {
            // fetchServerTime already records and swallows request errors and returns null, so
            // serverTime stays null in that case.
            serverTime = fetchServerTime()?.data
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        serverTime?.let {
            try {
                value = AesCrypto.decrypt("YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY", it)
            } catch (e: Exception) {
                when (e) {
                    is InvalidKeyException, is IllegalBlockSizeException,
                    is BadPaddingException, is InvalidAlgorithmParameterException -> {
                        e.printStackTrace()
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    else -> throw e
                }
            }
        }
        // Surrounding whitespace is trimmed before callers test the result for emptiness.
        return value?.trim() ?: ""
    }

    /**
     * Fetches the key/IV data of the given channels in the background; the callback gets the list
     * only from a successful reply, and failures are only logged.
     */
    fun getChatChannelEncryptData(documentIds: List<String>, callback: (List<ChatChannelEncryptData>) -> Unit): Job =
        CoroutineScope(Dispatchers.IO).launchRequest(
            ChannelIdsSuspendLambda(this, documentIds),
            ChannelKeyResponseHandler(this, callback),
            ChannelKeyFailureLogger(this)
        )

    /**
     * Writes the channel's block flag; the callback gets the requested value once the write
     * succeeds, and a failure is only logged.
     */
    fun block(channelId: String, chatRole: ChatRole, blockByUser: Boolean, callback: (Boolean) -> Unit) {
        // The Firestore instance is chosen by role, and update changes only the blockByUser field;
        // Firestore's update fails when the channel document does not exist, which reaches the
        // failure listener.
        FirebaseManager.getFirestoreForRole(chatRole).collection("chatChannels").document(channelId)
            .update(mapOf<String, Any>("blockByUser" to blockByUser))
            .addOnSuccessListener(BlockShopStatusHandler(this, channelId, blockByUser, callback))
            .addOnFailureListener(BlockShopFailureListener(this, channelId, blockByUser))
    }

    suspend fun fetchServerTime(): ChatServerTimeResponse? {
        try {
            // Null on failure, which getDecryptedServerTime turns into an empty result.
            return chatApi.getChatApi().getServerTime()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    suspend fun signIn(
        chatRole: ChatRole,
        signInId: String,
        signInSecret: String
    ): ChatSignInResponse? {
        // Unlike the other requests, this call sits outside the try, so an exception that
        // getDecryptedServerTime rethrows leaves signIn instead of becoming null.
        val encryptedServerTime = getDecryptedServerTime()
        if (encryptedServerTime.isEmpty()) {
            return null
        }
        try {
            val request = ChatSignInRequest(signInId, signInSecret)
            // MERCHANT uses the merchant sign-in endpoint; every other role uses the regular one.
            return if (chatRole == ChatRole.MERCHANT) {
                chatApi.getChatApi().merchantSignIn(encryptedServerTime, request)
            } else {
                chatApi.getChatApi().signIn(encryptedServerTime, request)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }
}

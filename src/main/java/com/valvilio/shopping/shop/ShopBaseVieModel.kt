/*
 * Loads chat info for one shop URL and publishes it as LiveData. A new request cancels the one
 * still in flight, so only the latest request can deliver a result. A result is published only
 * when the room state is neither ChatRoomSuccess nor ChatRoomError.
 */
package com.valvilio.shopping.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valvilio.shopping.applaunch.LocationManager
import com.valvilio.shopping.chat.room.ChatRoomError
import com.valvilio.shopping.chat.room.ChatRoomSuccess
import com.valvilio.shopping.chat.service.ChatInfoRepository
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.common.async.launchRequest
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo
import kotlinx.coroutines.Job

internal class ShopBaseVieModel(
    private val chatService: ChatService = ChatService()  // Initialize with default value
) : ViewModel() {

    /**
     * Holds the in-flight request so that the next call to loadChatInfo can cancel it.
     */
    private var chatJob: Job? = null

    private val mutableChatInfo = MutableLiveData<ShopChatInfo>()
    private val chatInfo: LiveData<ShopChatInfo> = mutableChatInfo
    val shopChatInfo: LiveData<ShopChatInfo>
        get() = chatInfo

    fun loadChatInfo(shopUrl: String) {
        // Cancel previous job if exists
        chatJob?.cancel()

        chatJob = LocationManager.coroutineScope().launchRequest(
            {
                ChatInfoRepository.fetchChatInfo(listOf(shopUrl))
            },
            {
                onChatInfoLoaded(it)
            }
        )
    }

    /**
     * Only the first entry is used, and an empty list publishes nothing. postValue can be called
     * from any thread.
     */
    private fun onChatInfoLoaded(chatInfoList: List<ShopChatInfo>) {
        chatInfoList.firstOrNull()?.let {
            val state = ChatUtils.resolveRoomState(it)
            when (state) {
                // Chat info is not posted for these room states
                is ChatRoomSuccess, is ChatRoomError -> {}
                else -> mutableChatInfo.postValue(it)
            }
        }
    }
}

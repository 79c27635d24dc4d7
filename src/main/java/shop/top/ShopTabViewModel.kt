package shop.top

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.valvilio.rakutenapi.model.chat.ShopChatInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the shop top tab bar: the shop's chat info, which decides whether the chat tab is
 * shown. ShopBaseFragment.loadShopTab fills it through ShopChatInfoCallback.
 */
class ShopTabViewModel : ViewModel() {
    // The running shop tab request; a new load cancels it first.
    var loadJob: Job? = null

    val shopChatInfo = MutableStateFlow<ShopChatInfo?>(null)

    val shopChatInfoLive: LiveData<ShopChatInfo?> = shopChatInfo.asLiveData()

    // The tab bar reads the same chat info: the chat tab shows only for a shop with chat.
    val tabsLive: LiveData<ShopChatInfo?> = shopChatInfoLive
}

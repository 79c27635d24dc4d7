/*
 * Reacts to shop info updates. When a state carries a shop id, the fragment's subscription view
 * model fetches the subscriber count and, if notifications are enabled and the fragment is
 * attached, sends a bookmark notification.
 */
package shop.top

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.subscription.fetchSubscriberCount
import app.settings.FeatureFlags
import kotlinx.coroutines.launch

class ShopIdObserver(private val shopFragment: ShopBaseFragment) : Observer<ShopInfoUiState?> {

    override fun onChanged(state: ShopInfoUiState?) {
        // A null state or shop id skips everything, and each update that has an id runs both calls
        // again.
        state?.shopId?.let { shopId ->
            shopFragment.shopBookmarkViewModel.run { viewModelScope.launch { fetchSubscriberCount(shopId) } }
            if (FeatureFlags.isNotificationEnabled()) {
                shopFragment.context?.let {
                    shopFragment.shopBookmarkViewModel.notifyBookmark(it, shopId)
                }
            }
        }

    }
}

/*
 * Shows the shop title bar as a lazy list row, combining the shop name from the product view model
 * with follow state from the subscription view model. Each LiveData is observed as Compose state,
 * so the bar recomposes when any of them changes. Both click handlers are passed straight through
 * to the bar.
 */
package com.valvilio.shopping.productdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.subscription.ShopSubscriptionViewModel
import com.valvilio.shopping.productdetail.ui.ShopTitleBar

class ShopTitleItem(
    private val productDetailViewModel: ProductDetailViewModel,
    private val shopBookmarkViewModel: ShopSubscriptionViewModel,
    private val onShopIconAndTextClick: () -> Unit,
    private val onShopBookmarkClicked: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val shopName by productDetailViewModel.shopName.observeAsState()
        val isBookmarked by shopBookmarkViewModel.isFollowingLive.observeAsState()
        val isBookmarkEnabled by shopBookmarkViewModel.buttonEnabled.observeAsState()

        // Before a LiveData emits, its value is null. The name then shows as empty, the bookmark
        // icon stays enabled because only an explicit false disables it, and it shows unchecked
        // because only an explicit true checks it.
        ShopTitleBar(
            shopNameStr = shopName ?: "",
            isBookmarkIconEnable = isBookmarkEnabled != false,
            isBookmarkChecked = isBookmarked == true,
            onShopIconAndTextClick = onShopIconAndTextClick,
            onShopBookmarkClicked = onShopBookmarkClicked
        )
    }
}

/*
 * Adds one lazy-list item with the shop detail content for shopUrl. It passes on the loading flag,
 * an OPEN_DETAIL action bound to that URL, and any detail tags from shopData.
 */
package shop.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.shop.ui.ShopAction
import shop.top.ShopTopViewModel

fun LazyListScope.shopSection(
    shopUrl: String,
    pageState: ShopTopViewModel.LoadState,
    onAction: (ShopAction, String) -> Unit,
    shopData: ShopData?
) {
    item {
        ShopDetailContent(
            shopUrl,
            pageState.isLoading,
            { onAction(ShopAction.OPEN_DETAIL, shopUrl) },
            shopData?.shopDetail?.titleTag,
            shopData?.shopDetail?.descriptionTag,
            shopData?.shopDetail?.actionTag
        )
    }
}

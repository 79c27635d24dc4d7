/*
 * Adds one lazy-list item with the shop-top content for the SHOP_TOP page type. The title, action
 * handler, optional web view map and content tag are passed through unchanged.
 */
package shop.ui

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.shop.ui.ShopPageType
import webview.urlloading.ActionHandler

fun LazyListScope.shopTopSection(
    title: String,
    pageState: ActionHandler,
    webViewFactory: SnapshotStateMap<String, WebView>?,
    shopData: ShopData?
) {
    item {
        ShopTopContent(
            title,
            ShopPageType.SHOP_TOP,
            pageState,
            webViewFactory,
            shopData?.shopTop?.contentTag
        )
    }
}

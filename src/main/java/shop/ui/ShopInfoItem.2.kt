package shop.ui

import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import webview.urlloading.ActionHandler

/**
 * List item for the shop top bar in the SHOP_INFO section; it fills the shared webViews map that
 * WebViewDisposer later destroys.
 */
class ShopInfoItem(
    private val shopName: String?,
    private val actionHandler: ActionHandler,
    private val webViews: SnapshotStateMap<String, WebView>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            ShopTopBar(
                shopName,
                ShopSection.SHOP_INFO,
                actionHandler,
                webViews,
                null,
                p2,
                27696,
                32
            )
        }
    }
}

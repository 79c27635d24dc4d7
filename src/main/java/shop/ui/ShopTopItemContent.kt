/*
 * Renders a shop top banner given as an HTML string through renderHtml in the SHOP_TOP section. It
 * passes the action handler, the shared WebView map and the optional shopTopTag test tag. Because
 * banner is non-null, every non-skipped composition renders it, unlike HeaderContentItem.
 */
package shop.ui

import android.webkit.WebView
import page.WebPage
import webview.urlloading.ActionHandler

class ShopTopItemContent(
    private val banner: String,
    private val actionHandler: ActionHandler,
    private val webViews: d0.w_2<String, WebView>,
    private val shopData: ShopData?,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(columnScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            renderHtml(
                banner,
                WebPage.ShopSection.SHOP_TOP,
                actionHandler,
                webViews,
                shopData?.tags?.shopTopTag,
                composer,
                27696,
                0,
            )
        }
    }
}

/*
 * Renders a header's HTML content through renderHtml in the SHOP_TOP section. It passes on the
 * action handler, the shared WebView map and the optional headerTag test tag. Nothing is drawn
 * when header.content is null.
 */
package shop.ui

import android.webkit.WebView
import com.valvilio.rakutenapi.model.shop.widget.HeaderContent
import page.WebPage
import webview.urlloading.ActionHandler

class HeaderContentItem(
    private val header: HeaderContent,
    private val actionHandler: ActionHandler,
    private val webViews: d0.w_2<String, WebView>,
    private val shopData: ShopData?,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(boxScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            header.content?.let {
                // The call matches ShopTopItemContent's and differs only in the source of the HTML
                // and the tag.
                renderHtml(
                    it,
                    WebPage.ShopSection.SHOP_TOP,
                    actionHandler,
                    webViews,
                    shopData?.tags?.headerTag,
                    composer,
                    27696,
                    0,
                )
            }
        }
    }
}

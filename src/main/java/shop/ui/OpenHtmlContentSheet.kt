/*
 * Invoked as a no-argument callback, builds an HtmlContentSheet whose arguments bundle carries the
 * captured title, contents, state, shop and item values, then hands the sheet and the fragment
 * manager to FragmentShower. Each call creates a fresh sheet from the same captured values.
 */
package shop.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.productdetail.ui.HtmlContentSheet
import app.tracking.AnalyticsTracker2
import util.FragmentShower

class OpenHtmlContentSheet(
    private val fragmentManager: FragmentManager?,
    private val title: String?,
    private val contents: String?,
    private val appState: String?,
    private val shopUrl: String?,
    private val shopId: String?,
    private val ratItemIds: ArrayList<String>?,
    private val shopInfoType: AnalyticsTracker2.ShopInfoTypeEnum?
) : () -> Unit {
    override fun invoke() {
        FragmentShower.show(
            HtmlContentSheet().apply {
                // Every key is written even when its value is null, so the bundle holds a null
                // entry rather than a missing one.
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("contents", contents)
                    putString("app_state", appState)
                    putString("shop_url", shopUrl)
                    putString("shop_id", shopId)
                    putStringArrayList("rat_item_id", ratItemIds)
                    putSerializable("shop_info_type", shopInfoType)
                }
            },
            fragmentManager
        )
    }
}

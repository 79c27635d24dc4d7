/*
 * Two composable overloads for a shop page. One draws the featured products section header with a
 * see-all action. The other renders the shop's HTML description through renderHtml using the
 * shop-info screen type. Test tags are optional and are passed on as null when absent.
 */
package shop.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.stringResource
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.ViewUtils.ScreenType
import shop.top.ShopTopViewModel
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import webview.urlloading.ActionHandler

@Composable
fun ShopInfoItem(
    itemStyle: ShopTopViewModel.ItemStyle,
    onLinkClick: (ShopAction, String) -> Unit,
    testTags: ShopTopContentTestTags?
) {
    val title = stringResource(R.string.shop_home_detail_sale_info)
    val hasSeeAll = itemStyle.shouldShowAll
    // Keyed on onLinkClick and title, this lambda keeps its identity across recompositions and is
    // rebuilt only when either changes. A click reports the FEATURED_PRODUCTS action with the
    // localized title.
    val onActionClick = remember(onLinkClick, title) {
        {
            onLinkClick(ShopAction.FEATURED_PRODUCTS, title)
        }
    }
    SectionHeaderWithAction(
        title = title,
        hasSeeAll = hasSeeAll,
        onSeeAllClick = onActionClick,
        sectionTag = testTags?.featuredProducts?.section,
        titleTag = testTags?.featuredProducts?.titleLabel,
        buttonTag = testTags?.featuredProducts?.viewAllButton
    )
}

@Composable
fun ShopInfoItem(
    descriptionHtml: String?,
    webViewClient: ActionHandler,
    webViews: SnapshotStateMap<String, WebView>
) {
    // Nothing is drawn before the shop's HTML has loaded.
    descriptionHtml?.let {
        renderHtml(
            it,
            ScreenType.SHOP_INFO,
            webViewClient,
            webViews,
            null
        )
    }
}

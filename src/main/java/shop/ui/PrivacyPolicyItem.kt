/*
 * Shop info row for the privacy policy; its click opens an HTML content sheet with the shop's
 * template content, url and id, tagged with the privacy policy state name and analytics info type.
 */
package shop.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.tracking.AnalyticsTracker2.ShopInfoTypeEnum
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

@Composable
fun PrivacyPolicyItem(
    supportFragmentManager: FragmentManager,
    uiState: ShopInfoUiState
) {
    val title = stringResource(R.string.menu_title_privacy_policy)
    // Unlike the payment and shipping rows, the sheet is built on every composition even when the
    // template content is null, so this row always has a handler; no item ids are passed.
    val openSheet = OpenHtmlContentSheet(
        fragmentManager = supportFragmentManager,
        title = stringResource(R.string.menu_title_privacy_policy),
        contents = uiState.templateContent,
        appState = "privacy_policy",
        shopUrl = uiState.shopUrl,
        shopId = uiState.shopId,
        ratItemIds = arrayListOf(),
        shopInfoType = ShopInfoTypeEnum.PRIVACY_POLICY
    )
    ShopLabel(
        label = title,
        onClick = openSheet
    )
}

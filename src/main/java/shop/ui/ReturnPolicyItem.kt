/*
 * Shop info row for the return policy; its click opens an HTML content sheet with the policy's
 * content, the shop url and id, tagged with the return policy state name and analytics info type.
 */
package shop.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.tracking.AnalyticsTracker2.ShopInfoTypeEnum
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

@Composable
fun ReturnPolicyItem(
    supportFragmentManager: FragmentManager,
    uiState: ShopInfoUiState
) {
    val title = stringResource(R.string.shop_return_policy)
    // The sheet is always built, so the row always has a handler; when the shop has no return
    // policy, the contents passed are null rather than the row being dropped.
    val openSheet = OpenHtmlContentSheet(
        fragmentManager = supportFragmentManager,
        title = stringResource(R.string.shop_return_policy),
        contents = uiState.returnPolicy?.content,
        appState = "shop_return_policy",
        shopUrl = uiState.shopUrl,
        shopId = uiState.shopId,
        ratItemIds = arrayListOf(),
        shopInfoType = ShopInfoTypeEnum.RETURN_POLICY
    )
    ShopLabel(
        label = title,
        onClick = openSheet
    )
}

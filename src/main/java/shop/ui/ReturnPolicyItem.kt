package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.tracking.AnalyticsTracker2.ShopInfoTypeEnum
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

/**
 * List item for the return policy; the sheet is always built, even when the policy content is
 * null.
 */
class ReturnPolicyItem(
    private val fragmentManager: FragmentManager,
    private val shopInfo: ShopInfoUiState
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val title = stringResource(R.string.shop_return_policy)
            // The screen name and RETURN_POLICY section are passed for tracking; no extra policy
            // URLs are given.
            val openSheet = OpenHtmlContentSheet(
                fragmentManager = fragmentManager,
                title = stringResource(R.string.shop_return_policy),
                content = shopInfo.returnPolicy?.content,
                screenName = "shop_return_policy",
                shopUrl = shopInfo.shopUrl,
                shopId = shopInfo.shopId,
                shopPolicyUrls = arrayListOf(),
                shopSection = ShopInfoTypeEnum.RETURN_POLICY
            )
            ShopLabel(
                title = title,
                openSheet = openSheet,
                composer = p2,
                commonSearchTextHint = 0
            )
        }
    }

}

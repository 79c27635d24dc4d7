package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import app.tracking.AnalyticsTracker2.ShopInfoTypeEnum
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

/**
 * List item for the privacy policy; its content comes from templateContent, not from a policy
 * field.
 */
class PrivacyPolicyItem(
    private val fragmentManager: FragmentManager,
    private val shopInfo: ShopInfoUiState
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val title = stringResource(R.string.menu_title_privacy_policy)
            // The screen name and PRIVACY_POLICY section are passed for tracking; no extra policy
            // URLs are given.
            val openSheet = OpenHtmlContentSheet(
                fragmentManager = fragmentManager,
                title = stringResource(R.string.menu_title_privacy_policy),
                content = shopInfo.templateContent,
                screenName = "privacy_policy",
                shopUrl = shopInfo.shopUrl,
                shopId = shopInfo.shopId,
                shopPolicyUrls = arrayListOf(),
                shopSection = ShopInfoTypeEnum.PRIVACY_POLICY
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

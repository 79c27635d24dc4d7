package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import I0.stringResource
import androidx.compose.runtime.Composer
import com.valvilio.shopping.R
import shop.top.ShopTopViewModel
import kb.ShopAction

class ShopInfoItem(
    private val theme: ShopTopViewModel.ItemStyle,
    private val onLinkClick: (ShopAction, String) -> Unit,
    private val shopInfo: ShopData?
    ) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composeScope: LazyItemScope, composer: Composer, flags: Int) {
        // Nothing changed and the composer allows skipping
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = stringResource(R.string.shop_home_detail_sale_info, composer)
            val isDivider = theme.showDivider
            // The group key must stay fixed so the remembered lambda is found in the same slot on
            // every recomposition.
            composer.startReplaceGroup(-656997833)
            // The remembered click lambda captures both onLinkClick and title, so it must be
            // rebuilt when either changes or a stale string would be sent.
            val keysChanged = composer.changed(onLinkClick) or composer.changed(title)
            var onActionClick = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing has been stored in this
            // slot yet.
            if (keysChanged || onActionClick == Composer.Empty) {
                onActionClick = {
                    onLinkClick(ShopAction.Follow, title)
                }
                composer.updateRememberedValue(onActionClick)
            }
            composer.endReplaceGroup()
            SectionHeaderWithAction(
                headerText = title,
                isDivider = isDivider,
                onActionClick = onActionClick as () -> Unit,
                primaryText = shopInfo?.sortContent?.primaryText,
                secondaryText = shopInfo?.sortContent?.secondaryText,
                tertiaryText = shopInfo?.sortContent?.tertiaryText,
                composer,
                0
            )
        }
    }
}

package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

/**
 * List item for shipping methods; a null or empty list leaves openSheet null.
 */
class ShippingMethodsItem(
    val fragmentManager: FragmentManager,
    val shopInfo: ShopInfoUiState
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val title = stringResource(R.string.shop_shipping_method)
            // Every path out of this group must end it, including the early return below, or the
            // composer's group stack goes out of balance.
            p2.startReplaceableGroup(-552078666)
            val openSheet = shopInfo.shippingMethods?.let {
                if (it.isNotEmpty()) {
                    OpenShippingSheet(
                        title = stringResource(R.string.shop_shipping_method),
                        // the list is read again; if it is gone, nothing is drawn
                        shippingMethods = shopInfo.shippingMethods ?: run {
                            // The group is closed before returning so the composer stays balanced.
                            p2.endReplaceableGroup()
                            return
                        },
                        fragmentManager = fragmentManager
                    )
                } else {
                    null
                }
            }
            p2.endReplaceableGroup()
            // Reached with a null openSheet when there are no shipping methods.
            ShopLabel(
                title = title,
                openSheet = openSheet,
                composer = p2,
                commonSearchTextHint = 0
            )
        }

    }

}

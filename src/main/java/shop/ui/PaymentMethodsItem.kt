package shop.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

/**
 * List item for payment methods; a null or empty list leaves openSheet null.
 */
class PaymentMethodsItem(
    val fragmentManager: FragmentManager,
    val shopInfo: ShopInfoUiState
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            val title = stringResource(R.string.shop_payment_method)
            // Every path out of this group must end it, including the early return below, or the
            // composer's group stack goes out of balance.
            p2.startReplaceableGroup(-552108495)
            val openSheet = shopInfo.paymentMethods?.let {
                if (it.isNotEmpty()) {
                    OpenPaymentSheet(
                        title = stringResource(R.string.shop_payment_method),
                        // the list is read again; if it is gone, nothing is drawn
                        paymentMethods = shopInfo.paymentMethods ?: run {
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
            // Reached with a null openSheet when there are no payment methods.
            ShopLabel(
                title = title,
                openSheet = openSheet,
                composer = p2,
                commonSearchTextHint = 0
            )
        }
    }

}

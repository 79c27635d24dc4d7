/*
 * Shop info row titled with the payment method label; its click opens a sheet listing the shop's
 * payment methods, and when the list is null or empty the row gets a null click handler.
 */
package shop.ui

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

@Composable
fun PaymentMethodsItem(
    supportFragmentManager: FragmentManager,
    uiState: ShopInfoUiState
) {
    val title = stringResource(R.string.shop_payment_method)
    // Example: three methods give a sheet built from a copied ArrayList of those three, while an
    // empty list and a null list both end as null.
    val openSheet = uiState.paymentMethods?.let {
        if (it.isNotEmpty()) {
            OpenPaymentSheet(
                title = stringResource(R.string.shop_payment_method),
                paymentMethods = ArrayList<Parcelable>(it),
                fragmentManager = supportFragmentManager
            )
        } else {
            null
        }
    }
    ShopLabel(
        label = title,
        onClick = openSheet
    )
}

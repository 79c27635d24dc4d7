package shop.ui

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import com.valvilio.shopping.R
import shop.top.ShopInfoUiState

/**
 * List item for shipping methods; a null or empty list leaves openSheet null.
 */
@Composable
fun ShippingMethodsItem(
    supportFragmentManager: FragmentManager,
    uiState: ShopInfoUiState
) {
    val title = stringResource(R.string.shop_shipping_method)
    val openSheet = uiState.shippingMethods?.let {
        if (it.isNotEmpty()) {
            OpenShippingSheet(
                title = stringResource(R.string.shop_shipping_method),
                shippingMethods = ArrayList<Parcelable>(it),
                fragmentManager = supportFragmentManager
            )
        } else {
            null
        }
    }
    // Reached with a null openSheet when there are no shipping methods.
    ShopLabel(
        label = title,
        onClick = openSheet
    )
}

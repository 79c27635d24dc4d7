/*
 * Renders the shop heading row as a lazy list item. It reads the shop name from the product view
 * model and the loading and follow flags from the subscription view model. It passes them to
 * InputField with three test tags and the follow and shop click callbacks.
 */
package app.productdetail.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.productdetail.shop.InputField
import app.subscription.ShopSubscriptionViewModel
import com.valvilio.shopping.productdetail.ProductDetailViewModel

class BasicInfoSection(
    val viewModel: ProductDetailViewModel,
    val state: ShopSubscriptionViewModel,
    val onFollowClick: () -> Unit,
    val onShopClick: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // When the low bits of changed equal 16 and the composer is skipping, nothing is read or
        // emitted and the earlier output stays.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val shopNameState = b0.d_2.a(viewModel.shopName, composer, 0)
            val loadingState = b0.d_2.a(state.isLoading, composer, 0)
            val followedState = b0.d_2.a(state.isFollowed, composer, 0)
            // A null shop name becomes an empty heading.
            val shopName = shopNameState.value as String?
            val heading = shopName ?: ""
            // Only an explicit false hides the follow state
            val showFollow = followedState.value != false
            // Loading counts only when the value is exactly true, so null means not loading.
            val loading = loadingState.value == true
            InputField(
                heading,
                showFollow,
                loading,
                "product_detail_basic_info_section",
                "product_detail_shop_heading_button",
                "product_detail_shop_follow_button",
                onFollowClick,
                onShopClick,
                composer,
                224256,
            )
        }
    }
}

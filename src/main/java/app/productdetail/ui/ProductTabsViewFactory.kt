package app.productdetail.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.ProductDetailShopTabsBinding
import app.ui.setViewTag
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import kotlin.jvm.functions.Function1

/**
 * Binds the product tabs layout and returns its root view for hosting in Compose.
 */
class ProductTabsViewFactory(
    private val tabBinding: ProductDetailShopTabsBinding,
    private val productDetail: ProductDetailViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : Function1<Context, View> {
    /**
     * Compose may call this factory more than once with the same binding, so the root must be
     * detached first.
     */
    override fun invoke(
        context: Context
    ): View {
        with(tabBinding) {
            // Make sure that the view is not attached to a previous parent before it is returned
            val container = root.parent
            // A view that still has a parent throws when added to a new container, so the root is
            // removed from any ViewGroup holding it.
            if (container != null && container is ViewGroup) {
                container.removeView(root)
            }

            viewModel = productDetail
            this.lifecycleOwner = this@ProductTabsViewFactory.lifecycleOwner

            // Listener and lifecycle owner are set before executePendingBindings, so the first
            // binding pass already sees them.
            setListener(productDetail)
            executePendingBindings()

            // These tags identify the tab buttons for lookup; changing them breaks that lookup.
            allProductTab.setViewTag("product_detail_all_products_tab_button")
            categoryTab.setViewTag("product_detail_category_tab_button")
            campaignTab.setViewTag("product_detail_campaign_tab_button")
            contactTab.setViewTag("product_detail_chat_tab_button")
            shareTab.setViewTag("product_detail_share_tab_button")
        }
        return tabBinding.root
    }
}

/*
 * Acts as the AndroidView factory for the price section. Each call hands back the same binding
 * root view, not a newly inflated one. The root is first detached from any previous parent and its
 * price labels and lowest-price parts are given test tags. Repeated calls re-apply the same tags
 * and move the one view to its new host.
 */
package app.productdetail.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.databinding.ProductDetailBinding
import app.ui.setViewTag

class PriceViewFactory(private val binding: ProductDetailBinding):((Context) -> View){

    override fun invoke(context: Context): View {
        val root = binding.root
        val viewStatus = binding.stateViewModel

        // Remove from previous parent if needed
        val parent = root.parent
        if (parent is ViewGroup) {
            // A View can have only one parent, and adding one that still has a parent throws
            // IllegalStateException. Detaching lets the same root be hosted again after
            // recreation.
            parent.removeView(root)
        }
        // Set test tags
        viewStatus.root.setViewTag("product_detail_price_section")
        viewStatus.price.setViewTag("product_detail_current_price_label")
        viewStatus.originPrice.setViewTag("product_detail_original_price_label")
        viewStatus.options.root.setViewTag("product_detail_lowest_price_section")
        viewStatus.options.lowestPrice.setViewTag("product_detail_lowest_price_label")
        viewStatus.options.lowestPriceInfoIcon.setViewTag("product_detail_lowest_price_info_button")
        viewStatus.liveEndDate.setViewTag("product_detail_sale_end_description_label")
        return root
    }

}

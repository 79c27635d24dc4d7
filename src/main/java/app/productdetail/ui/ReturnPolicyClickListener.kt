/*
 * On click, opens an HtmlContentSheet with the return policy title and contents, shown through
 * FragmentShower on the fragment's parent fragment manager. The argument bundle also carries the
 * shop URL and ID from the fragment's view model and marks the shop info type as return policy for
 * tracking.
 */
package app.productdetail.ui

import android.os.Bundle
import android.view.View
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.productdetail.ProductDetailFragment
import calnefen.SearchParamUtils.buildPaths
import calnefen.SearchParamUtils.toSingleList
import util.FragmentShower

class ReturnPolicyClickListener(
    private val productDetail: ProductDetailFragment,
    private val title: String,
    private val contents: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle().apply {
            putString("title", title)
            putString("contents", contents)
            putString("app_state", "Product:return policy")
            putString("shop_url", productDetail.viewModel.shopUrl)
            putString("shop_id", productDetail.viewModel.shopId)

            val shopItem = productDetail.viewModel.itemResult.value
            // When itemResult holds no value, the list is stored as null.
            putStringArrayList("rat_item_id", shopItem?.let { toSingleList(it.shopId, it.itemId, it.baseSku) })
            putSerializable("shop_info_type", AnalyticsTracker2.ShopInfoTypeEnum.RETURN_POLICY)
        }

        val sheet = HtmlContentSheet().apply {
            arguments = bundle
        }
        FragmentShower.show(sheet, productDetail.parentFragmentManager)
    }
}

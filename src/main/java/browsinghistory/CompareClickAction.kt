package browsinghistory

import android.content.Intent
import app.product.model.ProductCardInfo
import com.valvilio.shopping.browsinghistory.BrowsingHistoryFragment
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

/**
 * The compare button of a history card: opens advanced search in product comparison mode with the
 * tapped card as its header; nothing opens once the fragment has left its activity.
 */
class CompareClickAction(private val fragment: BrowsingHistoryFragment) : (ProductCardInfo) -> Unit {
    override fun invoke(product: ProductCardInfo) {
        val context = fragment.context ?: return
        val intent = Intent(context, AdvanceSearchActivity::class.java)
        intent.putExtra("KEY_HEADER_PRODUCT", product)
        intent.putExtra("KEY_ADVANCE_SEARCH_TYPE", AdvanceSearchActivity.ScreenType.PRODUCT_COMPARISON)
        context.startActivity(intent)
    }
}

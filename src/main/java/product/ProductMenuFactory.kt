package product

import androidx.appcompat.app.AlertDialog
import app.bookmark.action2.SearchProduct
import app.search.jobs.OpenFindSimilarAction
import app.search.jobs.ShowShopInfoAction
import com.valvilio.shopping.R
import com.valvilio.shopping.search.result.SearchResultFragment

/**
 * The menu a long press on a result card opens: items like the card's (find similar) and the
 * card's product in the quick info sheet.
 */
object ProductMenuFactory {

    /**
     * The card action of one row of results; it is called with the pressed card's index in the row.
     */
    fun create(fragment: SearchResultFragment, products: List<SearchProduct>): (Int) -> Unit = { index ->
        val product = products[index]
        AlertDialog.Builder(fragment.requireContext())
            .setItems(
                arrayOf(fragment.getString(R.string.src_main_find_similar), fragment.getString(R.string.search_result_quick_info))
            ) { _, which ->
                if (which == 0) OpenFindSimilarAction(fragment).invoke(product.productInfo) else ShowShopInfoAction(fragment, product).invoke()
            }
            .show()
    }
}

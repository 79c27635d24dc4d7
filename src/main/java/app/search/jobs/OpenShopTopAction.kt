/*
 * Callback that opens ShopTopActivity for the given shop URL using the fragment's context; when
 * the fragment has no context, nothing opens.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.shop.ShopTopActivity

class OpenShopTopAction(
    private val resultFragment: SearchResultFragment
) : (String) -> Unit {
    override fun invoke(shopUrl: String) {
        val context = resultFragment.context ?: return
        context.startActivity(ShopTopActivity.createIntent(context, shopUrl))
    }
}

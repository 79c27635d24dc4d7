/*
 * Handles product card actions for one of two targets, chosen by kind. Kind 0 logs an add-to-cart
 * tap and then adds the product through AddOnSubItemAction. Any other kind stores the given
 * navigation item in a mutable state.
 */
package app.search.jobs

import app.tracking.AnalyticsTracker2
import androidx.compose.runtime.MutableState
import com.valvilio.shopping.App
import com.valvilio.shopping.search.result.SearchResultFragment
import dialog.FragmentDialogs
import kotlin.jvm.functions.Function1
import navigation.NavigationItem
import app.product.model.ProductCardInfo

class ProductCardActionHandler(
        private val target: Any,
        private val kind: Int
) : Function1<Any, Unit> {

    override fun invoke(input: Any) {
        when (kind) {
            0 -> {
                val fragment = target as SearchResultFragment
                val product = input as ProductCardInfo
                val tag = fragment.buildTapTag("add-to-cart", product)
                val params = HashMap<String, String>()
                AnalyticsTracker2.addParam(params, "target_ele", tag)
                // The tap is tracked before the age check, so it is logged even if the
                // confirmation dialog is never accepted.
                AnalyticsTracker2.trackSearch("click", params)

                // capture as local val for lambdas
                val repo = fragment
                val prod = product

                val addToCartAction = AddOnSubItemAction(repo, prod)

                // The add runs at once when the app flag is true or the product is not censored.
                // Otherwise an "age-confirmation" dialog runs it only from its action.
                if (App.mainThreadFlag.value == true || !prod.isCensored) {
                    addToCartAction()
                } else {
                    FragmentDialogs.showDialog(
                        repo.getChildFragmentManager(),
                        "age-confirmation",
                        action = { addToCartAction() }
                    )
                }
            }
            else -> {
                // The cast to the generic type is unchecked, so a target of any other kind fails
                // on the cast itself, not later on the assignment.
                val state = target as MutableState<NavigationItem>
                val item = input as NavigationItem
                state.value = item
            }
        }
    }
}

/*
 * Turns one of three behaviours into a single one-argument callback, chosen by the kind code given
 * at construction. Kind 0 forwards a sort choice to a wrapped function. Kind 1 handles a product
 * tap from the browsing history screen: it logs the click and then opens the product details
 * screen. Any other kind tests whether the value is in an array. The target must have the type
 * that the kind expects, or the cast throws ClassCastException.
 */
package app.compare.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.valvilio.shopping.browsinghistory.BrowsingHistoryFragment
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import app.bookmark.action2.CompositeProduct
import app.bookmark.action2.ProductListingType
import app.productinfo.ProductBasicInfoConverter
import com.valvilio.shopping.search.filter.SortType
import app.tracking.AnalyticsTracker

// Shared callback whose behaviour is chosen by kind
class ActionDispatcher(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Kinds 0 and 1 return Unit, while every other kind returns a Boolean, so callers must
        // know which kind they built.
        return when (kind) {
            0 -> {
                (target as Function1<SortType, Unit>).invoke(value as SortType)
                Unit
            }
            1 -> {
                val fragment: Fragment = target as BrowsingHistoryFragment
                val product = value as CompositeProduct
                val searchDocs = product.searchDocs
                // If the fragment is detached and has no context, the method returns before
                // logging, so neither the click event nor navigation happens.
                val context = fragment.context ?: return Unit
                AnalyticsTracker.logProductClick(
                    context,
                    product.productInfo,
                    ProductListingType.BROWSING_HISTORY
                )
                val activityContext = fragment.context ?: return Unit
                val intent = Intent(
                    fragment.context,
                    ProductDetailsActivity::class.java
                )
                // The details screen gets a basic-info object converted from the product's search
                // documents, under the "product_basic_info" key.
                intent.putExtra(
                    "product_basic_info",
                    ProductBasicInfoConverter.toProductBasicInfo(searchDocs)
                )
                activityContext.startActivity(intent)
                Unit
            }
            else -> {
                // Returns true when value equals any element of the array.
                val objectsArray = target as Array<*>
                // Uses equals, so a null value matches only a null element.
                objectsArray.contains(value)
            }
        }
    }
}

package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultFragment
import kotlin.jvm.functions.Function1
import navigation.NavigationItem
import app.product.model.ProductCardInfo

class BookmarkClickHandler(
        private val payload: Any,
        private val kind: Int
) : Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        // Kind 0 returns the bookmark tap tag built by the fragment; any other kind forwards the
        // navigation item to the stored action.
        when (kind) {
            0 -> {
                // builds the tracking tag for the bookmark tap
                return (payload as SearchResultFragment)
                    .buildTapTag("add-to-bookmark", input as ProductCardInfo)
            }
            else -> {
                // invoke the supplied action with the provided item and return Unit
                val action = payload as Function1<NavigationItem, Unit>
                action.invoke(input as NavigationItem)
                return Unit as Any
            }
        }
    }
}

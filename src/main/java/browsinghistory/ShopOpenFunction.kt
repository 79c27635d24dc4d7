package browsinghistory

import com.valvilio.shopping.browsinghistory.BrowsingHistoryFragment
import com.valvilio.shopping.shop.ShopTopActivity

// Kind 0 opens the shop page from the fragment; any other kind tells whether the target list holds the value.
class ShopOpenFunction(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Casts throw ClassCastException if target or value do not match kind 0.
                val fragment = target as BrowsingHistoryFragment
                val shopUrl = value as String
                val context = fragment.context
                if (context != null) {
                    // Context is read twice; the intent is built from the second read, the
                    // activity started from the first.
                    val ctx = fragment.context
                    if (ctx != null) {
                        context.startActivity(ShopTopActivity.ShopTopIntentFactory.createIntent(ctx, shopUrl))
                    }
                }
                // Kind 0 always returns Unit, even when the fragment has no context and nothing
                // opens.
                return Unit
            }

            else -> return (target as List<*>).contains(value)
        }
    }
}

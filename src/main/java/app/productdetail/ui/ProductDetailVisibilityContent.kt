/*
 * Supplies the shop tabs as the content of an animated visibility block: when invoked with the
 * visibility scope and a composer, it calls ProductDetailComposables.ShopTabsSection on that
 * composer with the context, view model and lifecycle owner it was built with.
 */
package app.productdetail.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.lifecycle.LifecycleOwner
import com.valvilio.shopping.productdetail.ProductDetailViewModel

/**
 * Shows the shop tabs inside an animated visibility scope.
 */
class ProductDetailVisibilityContent(
    private val context: Context,
    private val productDetail: ProductDetailViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        ProductDetailComposables.ShopTabsSection(
            context,
            productDetail,
            lifecycleOwner,
            composer,
            0
        )
    }
}

/*
 * Renders a header item whose content appears and disappears with a visibility state, aligned
 * inside a box scope. The content is ProductDetailVisibilityContent, built from the context, view
 * model and lifecycle owner and wrapped by a0.b_2.c under a fixed key.
 */
package app.productdetail.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valvilio.shopping.productdetail.ProductDetailViewModel

class StickyHeaderAnimated(
    val visibleState: State<Boolean>,
    val context: Context,
    val viewModel: ProductDetailViewModel,
    val lifecycleOwner: androidx.lifecycle.z_2,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        invokeComp(p1, p2, p3)
    }

    fun invokeComp(item: LazyItemScope, composer: Composer, changed: Int) {
        // With the low bits of changed at 16 and the composer skipping, the animation is not
        // re-emitted.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The state is read during composition, so a change in visibleState recomposes this
            // item and drives the enter or exit.
            val visible = visibleState.value
            val animIn = w.y_2.f()
            // The exit joins two w.y_2 results with b, while the entry uses a single one.
            val animOut = w.y_2.c().b(w.y_2.h())
            val alignment = f0.b_2.a_2.b
            val modifier = androidx.compose.foundation.layout.c_2.a.a(Modifier, alignment)
            androidx.compose.animation.a_2.c(
                visible,
                modifier,
                animIn,
                animOut,
                null,
                a0.b_2.c(929035673, ProductDetailVisibilityContent(context, viewModel, lifecycleOwner), composer),
                composer,
                200064,
                16,
            )
        }
    }
}

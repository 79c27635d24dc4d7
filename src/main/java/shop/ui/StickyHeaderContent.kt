/*
 * Shows or hides AnimatedBannerContent with androidx.compose.animation.a_2.c according to the
 * current isVisible value. The enter value comes from w.y_2.f(), and the exit value combines
 * w.y_2.c() with w.y_2.h(). The remaining six constructor values pass straight to
 * AnimatedBannerContent, which hands them to ShopHeaderContent.
 */
package shop.ui

import android.content.Context
import androidx.compose.runtime.State
import shop.top.ShopTopViewModel

class StickyHeaderContent(
    private val isVisible: State<Boolean>,
    private val isEnabled: Boolean,
    private val viewModel: ShopTopViewModel,
    private val context: Context,
    private val shopData: ShopData?,
    private val firstState: State<Boolean>,
    private val secondState: State<Boolean>,
) : (E.e_2, S.k_2, Int) -> Unit {

    override fun invoke(boxScope: E.e_2, composer: S.k_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.E()
        } else {
            // Reading the State here makes a change of visibility recompose this content.
            val visible = isVisible.value
            val enter = w.y_2.f()
            val exit = w.y_2.c().b(w.y_2.h())
            androidx.compose.animation.a_2.c(
                visible, null, enter, exit, null,
                a0.b_2.c(-1181498896, AnimatedBannerContent(isEnabled, viewModel, context, shopData, firstState, secondState), composer),
                composer, 200064, 18,
            )
        }
    }
}

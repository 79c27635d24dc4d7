/*
 * Puts a ShopHeaderContent, built from all six constructor values, inside P.Z1_2.a. The modifier
 * is made from fill and ColorPalette.White, and the same White is passed again as the call's third
 * argument. This class reads none of its stored values itself and passes every one of them on
 * unchanged.
 */
package shop.ui

import android.content.Context
import androidx.compose.runtime.State
import shop.top.ShopTopViewModel
import style.ColorPalette

class AnimatedBannerContent(
    private val isEnabled: Boolean,
    private val viewModel: ShopTopViewModel,
    private val context: Context,
    private val shopData: ShopData?,
    private val firstState: State<Boolean>,
    private val secondState: State<Boolean>,
) : (w.p_2, S.k_2, Int) -> Unit {

    override fun invoke(scope: w.p_2, composer: S.k_2, changed: Int) {
        val fill = androidx.compose.foundation.layout.h_2.a
        val color = ColorPalette.White
        val modifier = androidx.compose.foundation.a_2.b(fill, color, m0.T_2.a)
        // The content lambda is created on each call through a0.b_2.c, so ShopHeaderContent always
        // gets the current isEnabled, viewModel, context, shopData and both states.
        P.Z1_2.a(
            modifier, null, color, 0L, null, 0,
            a0.b_2.c(-518672076, ShopHeaderContent(isEnabled, viewModel, context, shopData, firstState, secondState), composer),
            composer, 1769862, 26,
        )
    }
}

/*
 * Given an e_2 scope, makes the same K_2 call on the scope's c, pairs d with startRef.d, and picks
 * f's target from the model's bookmark flag. It then calls e with an H_2 built from D_2.a.
 */
package shop.ui

import g1.D_2
import g1.H_2
import g1.K_2
import g1.T_2
import g1.e_2
import g1.h_2
import shop.model.ShopHeaderModel

class ConstraintLayoutBlock(
    private val startRef: h_2,
    private val layoutState: ShopHeaderModel,
    private val endRef: h_2
) : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {
        scope.apply {
            val anchor = c
            K_2.a_2.a(e, anchor.c, 0.0f, 6)
            T_2.a_2.a(d, startRef.d, 0.0f, 6)
            when {
                // CONSTRAIN BOTTOM EDGES TO TOP OF END BLOCK
                layoutState.isBookmarkVisible -> T_2.a_2.a(f, endRef.b, 0.0f, 6)
                // CONSTRAIN BOTTOM EDGES TO BOTTOM
                else -> T_2.a_2.a(f, anchor.d, 0.0f, 6)
            }
            e(H_2(D_2.a))
        }
    }
}

/*
 * Given an e_2 scope, passes its e and d, each paired with a field of the scope's own c, to K_2
 * and T_2 calls.
 */
package shop.ui

import g1.K_2
import g1.T_2
import g1.e_2

object ConstrainEdgesToAnchor : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {
        scope.apply {
            val anchor = c
            K_2.a_2.a(e, anchor.c, 0.0f, 6)
            T_2.a_2.a(d, anchor.b, 0.0f, 6)
        }
    }
}

/*
 * Does what ConstrainEdgesToAnchor does, but pairs e and d with the captured anchor's e and b
 * instead of the scope's c.
 */
package shop.ui

import g1.K_2
import g1.T_2
import g1.e_2
import g1.h_2

class ConstrainToAnchor(private val anchor: h_2) : Function1<e_2, Unit> {
    override fun invoke(scope: e_2) {
        scope.apply {
            K_2.a_2.a(e, anchor.e, 0.0f, 6)
            T_2.a_2.a(d, anchor.b, 0.0f, 6)
        }
    }
}

/*
 * Like EndAlignConstraints, ties the scope's d and f to its own c and its e to parentRefs.e. It
 * then adds a d call and ties g to anchorRefs.c.
 */
package app.chat.ui

class DualAnchorConstraints(
    val parentRefs: g1.h_2,
    val anchorRefs: g1.h_2
) : (g1.e_2) -> Unit {

    override fun invoke(constraintScope: g1.e_2) {
        constraintScope.e(g1.H_2(g1.D_2.a))
        constraintScope.d(g1.H_2(g1.D_2.a))
        g1.T_2.a_2.a(constraintScope.d, constraintScope.c.b, 0.0f, 6)
        g1.T_2.a_2.a(constraintScope.f, constraintScope.c.d, 0.0f, 6)
        g1.K_2.a_2.a(constraintScope.e, parentRefs.e, 0.0f, 6)
        g1.K_2.a_2.a(constraintScope.g, anchorRefs.c, 0.0f, 6)
    }
}

/*
 * Configures a g1.e_2 scope with one e call and three link calls tying its d, f and e to members
 * of its own c.
 */
package app.chat.ui

object CenteredConstraints : (g1.e_2) -> Unit {

    override fun invoke(constraintScope: g1.e_2) {
        constraintScope.e(g1.H_2(g1.D_2.a))
        g1.T_2.a_2.a(constraintScope.d, constraintScope.c.b, 0.0f, 6)
        g1.T_2.a_2.a(constraintScope.f, constraintScope.c.d, 0.0f, 6)
        g1.K_2.a_2.a(constraintScope.e, constraintScope.c.c, 0.0f, 6)
    }
}

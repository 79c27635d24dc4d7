/*
 * Links cs.f to the parent's d anchor and cs.e and cs.g to the parent's c and e, all with zero
 * margin.
 */
package app.bookmark

class SelectButtonConstrain : Function1<g1.e_2, Unit> {
    override fun invoke(cs: g1.e_2) {
        val anchor = cs.f
        val parent = cs.c
        g1.T_2.a_2.a(anchor, parent.d, 0.0f, 6)
        g1.K_2.a_2.a(cs.e, parent.c, 0.0f, 6)
        g1.K_2.a_2.a(cs.g, parent.e, 0.0f, 6)
    }
}

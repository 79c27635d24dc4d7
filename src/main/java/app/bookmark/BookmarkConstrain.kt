/*
 * A constraint block that links cs.d to the parent's b anchor and cs.f to bookmarkButton's b
 * anchor, links e and g to the parent, and then calls cs.e with g1.D_2.a.
 */
package app.bookmark

class BookmarkConstrain(@JvmField val bookmarkButton: g1.h_2) : Function1<g1.e_2, Unit> {
    override fun invoke(cs: g1.e_2) {
        val anchor = cs.d
        val parent = cs.c
        g1.T_2.a_2.a(anchor, parent.b, 0.0f, 6)
        g1.T_2.a_2.a(cs.f, bookmarkButton.b, 0.0f, 6)
        g1.K_2.a_2.a(cs.e, parent.c, 0.0f, 6)
        g1.K_2.a_2.a(cs.g, parent.e, 0.0f, 6)
        cs.e(g1.H_2(g1.D_2.a))
    }
}

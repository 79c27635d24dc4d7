/*
 * A constraint lambda applied to the toolbar row in TopBarContent; it matches TopBarEndConstraints
 * except that d receives H_2(G_2.a).
 */
package app.topbar

import g1.E_2
import g1.G_2
import g1.H_2
import g1.K_2
import g1.e_2

val TopBarStartConstraints: (e_2) -> Unit = {
    it.run {
        e(H_2(E_2.a))
        d(H_2(G_2.a))

        // 将两个锚点分别链接到参照对象的对应锚点
        K_2.a_2.a(e, c.c, 0.0f, 6)
        K_2.a_2.a(g, c.e, 0.0f, 6)
    }
}

/*
 * A constraint lambda applied to the logo area in TopBarContent; it differs from
 * TopBarStartConstraints only in the value passed to d.
 */
package app.topbar

import g1.D_2
import g1.E_2
import g1.H_2
import g1.K_2
import g1.e_2

val TopBarEndConstraints: (e_2) -> Unit = {
    it.run {
        e(H_2(E_2.a))
        d(H_2(D_2.a))

        // 将两个锚点分别链接到参照对象的对应锚点
        K_2.a_2.a(e, c.c, 0.0f, 6)
        K_2.a_2.a(g, c.e, 0.0f, 6)
    }
}

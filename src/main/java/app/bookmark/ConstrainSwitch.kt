/*
 * Branches on kind: 0 constrains a g1.e_2 scope, linking f to parent.d and e and g to the parent,
 * and returns Unit; any other kind casts the argument to Char? and returns InstantKt.f of it.
 */
package app.bookmark

import kotlin.time.InstantKt

class ConstrainSwitch(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val cs = it as g1.e_2
                val anchor = cs.f
                val parent = cs.c
                g1.T_2.a_2.a(anchor, parent.d, 0.0f, 6)
                g1.K_2.a_2.a(cs.e, parent.c, 0.0f, 6)
                g1.K_2.a_2.a(cs.g, parent.e, 0.0f, 6)
                return Unit
            }
            else -> return InstantKt.f(it as Char?)
        }
    }
}

/*
 * Semantics lambda for CampaignCard's direct path; it passes the receiver and listState to
 * g1.S_2.a.
 */
package app.bookmark

import kotlin.jvm.internal.Lambda

class SemanticsBlockAlt(@JvmField val listState: g1.N_2) : Lambda<Unit>(1), Function1<K0.E_2, Unit> {
    override fun invoke(it: K0.E_2) {
        g1.S_2.a(it, listState)
    }
}

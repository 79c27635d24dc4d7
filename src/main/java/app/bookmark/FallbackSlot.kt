/*
 * Content slot for CampaignCard's direct layout path: unless the changed check skips it, it calls
 * contentHost.c(8, composer) first, then contentSlot.
 */
package app.bookmark

import kotlin.jvm.internal.Lambda

class FallbackSlot(
    @JvmField val contentHost: g1.N_2,
    @JvmField val contentSlot: a0.a_2
) : Lambda<Unit>(2), Function2<S.k_2, Int, Unit> {
    override fun invoke(composer: S.k_2, changed: Int) {
        if (changed and 11 xor 2 == 0 && composer.i()) {
            composer.E()
        } else {
            contentHost.c(8, composer)
            contentSlot.invoke(composer, 6)
        }
    }
}

/*
 * Calls g1.S_2.a with the receiver and the stored semanticsValue, whatever the mode.
 */
package shop.ui

class SemanticsLambda(
    private val semanticsValue: g1.N_2,
    private val mode: Int,
) : (K0.E_2) -> Unit {

    override fun invoke(p1: K0.E_2) {
        when (mode) {
            0 -> g1.S_2.a(p1, semanticsValue)
            else -> g1.S_2.a(p1, semanticsValue)
        }
    }
}

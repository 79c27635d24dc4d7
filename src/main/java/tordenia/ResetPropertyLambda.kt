/*
 * Stateless function that sets key v_2.f_4 to Unit on the given scope.
 */
package tordenia

import K0.E_2
import K0.v_2

private object ResetPropertyLambda : (E_2) -> Unit {
    override fun invoke(scope: E_2) {
        scope.c(v_2.f_4, Unit)
    }
}

package app.payment.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import g1.N_2
import g1.S_2

/**
 * Semantics block that applies [semanticsOwner] to its receiver.
 */
class SemanticsConfigLambda(
    val semanticsOwner: N_2,
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Every call delegates to S_2.a with the same semanticsOwner held by this instance.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        S_2.a(receiver, semanticsOwner)
    }
}

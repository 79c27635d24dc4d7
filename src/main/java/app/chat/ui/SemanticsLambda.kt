/*
 * Semantics block that attaches the given LayoutMeasurer's semantics to the receiver through
 * MeasurerSemantics.
 */
package app.chat.ui

import constraints.LayoutMeasurer
import constraints.MeasurerSemantics
import semantics.SemanticsReceiver

class SemanticsLambda(private val state: LayoutMeasurer) : (SemanticsReceiver) -> Unit {
    override fun invoke(scope: SemanticsReceiver) {
        MeasurerSemantics.attach(scope, state)
    }
}

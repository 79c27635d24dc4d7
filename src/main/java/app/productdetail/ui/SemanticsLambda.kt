/*
 * Adapts a stored semantics node into a lambda that applies its properties to the scope it
 * receives.
 */
package app.productdetail.ui

import constraints.SemanticsNode
import constraints.applySemantics
import semantics.SemanticsScope

class SemanticsLambda(private val semanticsProps: SemanticsNode) :
    Function1<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) = applySemantics(scope, semanticsProps)
}

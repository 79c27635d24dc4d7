/*
 * Reports the negation of the owner's current checked flag to the owner's current onChange.
 */
package tordenia

internal class ToggleClickLambda(private val owner: ToggleSwitch) : () -> Unit {
    override fun invoke() {
        owner.onChange(!owner.checked)
    }
}

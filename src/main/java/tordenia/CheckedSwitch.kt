/*
 * A_2 subclass that passes its constructor arguments straight through and, in M1, writes the
 * current checked flag into the receiver under key v_2.A.
 */
package tordenia

import K0.E_2
import K0.i_2
import K0.v_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import y.A_2
import y.c0_2

private class CheckedSwitch(
    interactionSource: MutableInteractionSource,
    indication: c0_2,
    enabled: Boolean,
    label: String,
    role: i_2,
    onClick: () -> Unit,
) : A_2(interactionSource, indication, enabled, label, role, onClick) {
    /**
     * Starts false; M1 reads whatever value the field holds at the moment it is called.
     */
    var checked = false

    override fun M1(receiver: E_2) {
        val value = checked
        val key = v_2.A
        receiver.c(key, value)
    }
}

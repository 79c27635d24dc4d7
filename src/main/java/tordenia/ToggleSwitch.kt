/*
 * A_2 subclass whose click action negates the checked value given at construction. In M1 it writes
 * a_2.On or a_2.Off under v_2.B, based on the mutable checked field.
 */
package tordenia

import K0.E_2
import K0.i_2
import K0.v_2
import L0.a_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import y.A_2

internal class ToggleSwitch(
    initialChecked: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    role: i_2,
    onChangeListener: (Boolean) -> Unit
) : A_2(interactionSource, null, enabled, null, role, OnToggleLambda(onChangeListener, initialChecked)) {
    /**
     * Changing this alters what M1 reports, but not the value that the click action given to A_2
     * negates.
     */
    var checked = initialChecked
    var onChange = onChangeListener

    private val toggleAction = ToggleClickLambda(this)

    override fun M1(receiver: E_2) {
        val value = if (checked) a_2.On else a_2.Off
        receiver.c(v_2.B, value)
    }
}

package app.ui.style

import D.e0_2
import D.f0_2
import m0.w_2

/**
 * Open so DefaultOutlinedButtonStyle can supply its padding. Both colors are fixed regardless of
 * arguments.
 */
public open class OutlinedButtonStyle(
    paddingValues: e0_2 = f0_2(
        16f,
        8f,
        16f,
        12f)) : ButtonStyle {
    override val contentColor: Long = w_2.d
    /**
     * Container color always equals content color, because both come from w_2.d.
     */
    override val containerColor: Long = contentColor
    override val contentPadding: e0_2 = paddingValues
}

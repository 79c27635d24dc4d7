package app.ui.style

import D.e0_2
import D.f0_2

/**
 * Padding is fixed at the same four values OutlinedButtonStyle uses by default.
 */
public class FilledButtonStyle(
    override val contentColor: Long, override val containerColor: Long) : ButtonStyle {
    override val contentPadding: e0_2 = f0_2(
        16f,
        8f,
        16f,
        12f
    )
}

package app.ui.style

import D.e0_2

/**
 * Shared contract for button styles; colors are stored as Long values.
 */
public interface ButtonStyle {
    public val contentColor: Long

    public val containerColor: Long

    public val contentPadding: e0_2
}

package app.ui.style

import androidx.compose.ui.graphics.Color

/**
 * Shared contract for icon styles; colors are Compose Colors and border width is Float.
 */
public interface IconStyle {
    public val visible: Boolean

    public val iconResId: Int

    public val backgroundColor: Color

    public val iconColor: Color

    public val borderWidth: Float
}

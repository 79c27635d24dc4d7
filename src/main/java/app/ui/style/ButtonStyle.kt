package app.ui.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color


/**
 * Shared contract for button styles; colors are Compose Color values.
 */
public interface ButtonStyle {
    public val contentColor: Color

    public val containerColor: Color

    public val contentPadding: PaddingValues
}

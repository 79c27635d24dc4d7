package app.ui.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color


/**
 * Open so DefaultOutlinedButtonStyle can supply its padding. Both colors are fixed regardless of
 * arguments.
 */
public open class OutlinedButtonStyle(
    paddingValues: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 12.dp)) : ButtonStyle {
    override val contentColor: Color = Color.White
    /**
     * Container color always equals content color, because both come from Color.White.
     */
    override val containerColor: Color = contentColor
    override val contentPadding: PaddingValues = paddingValues
}

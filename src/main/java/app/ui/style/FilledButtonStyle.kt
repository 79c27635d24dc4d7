/*
 * Button style taking its content and container colors from the caller, with fixed padding of 16,
 * 8, 16 and 12 dp.
 */
package app.ui.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color


public class FilledButtonStyle(
    override val contentColor: Color, override val containerColor: Color) : ButtonStyle {
    override val contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 12.dp)
}

/*
 * Outlined button style whose padding defaults to 16, 8, 16, 12 dp start, top, end, bottom.
 */
package app.ui.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp


public class DefaultOutlinedButtonStyle(paddingValues: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 12.dp)) : OutlinedButtonStyle(paddingValues)

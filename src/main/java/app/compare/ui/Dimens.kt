/*
 * Shared spacing, font-size and corner-radius constants in dp and sp.
 */
package app.compare.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimens {
 val spacingSmall = 4.dp
 val spacingMedium = 8.dp

 val titleSize = 14.sp
 val subtitleSize = 18.sp

 val cornerRadius = 20.dp
}

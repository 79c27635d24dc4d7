package theme

import androidx.compose.ui.graphics.Color
import com.valvilio.shopping.common.ui.theme.RakutenColor

/**
 * Colours by their role on a screen, taken from the [RakutenColor] palette.
 */
object AppColors {
    val palette = RakutenColor

    val background = RakutenColor.white
    val screenBackground = RakutenColor.antiFlashWhite
    val outline = RakutenColor.chineseWhite
    val onSurface = Color.Black
    val scrim = Color.Black
}

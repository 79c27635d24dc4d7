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

// The theme's named colours, as the campaign screens use them.
val ui_primary_bg = RakutenColor.white
val ui_divider = RakutenColor.chineseWhite
val ui_text_main = RakutenColor.charcoalGray
val ui_white = RakutenColor.white

// The payment/shipping sheet's colours.
val DividerColor = RakutenColor.chineseWhite
val PrimaryTextColor = RakutenColor.charcoalGray
val Orange = RakutenColor.butterscotchYellow
val LightliBlue = RakutenColor.aliceBlue
val PickledBluewood = Color(0xFF314459)

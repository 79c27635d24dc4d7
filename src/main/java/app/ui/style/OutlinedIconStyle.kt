/*
 * Icon style reporting itself as not visible, with the floating favorite icon in Palette28 over
 * Palette23 and a NaN border width.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color

import com.valvilio.shopping.R

public class OutlinedIconStyle : IconStyle {
    override val visible: Boolean get() { return false }
    override val iconResId : Int = R.drawable.ic_floating_favorite
    override val backgroundColor: Color = ColorPalette.Palette23
    override val iconColor: Color = ColorPalette.Palette28
    override val borderWidth: Float = Float.NaN
}

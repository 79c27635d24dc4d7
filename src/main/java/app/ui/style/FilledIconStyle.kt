/*
 * Icon style that is always visible, drawing the store icon in white on Palette15, with a NaN
 * border width.
 */
package app.ui.style

import androidx.compose.ui.graphics.Color

import com.valvilio.shopping.R

public class FilledIconStyle : IconStyle {
    override val visible: Boolean get() { return true }
    override val iconResId: Int = R.drawable.ic_store
    override val backgroundColor: Color = ColorPalette.Palette15
    override val iconColor: Color = Color.White
    override val borderWidth: Float = Float.NaN
}

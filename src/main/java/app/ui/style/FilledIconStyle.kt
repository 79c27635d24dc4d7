package app.ui.style

import com.valvilio.shopping.R
import m0.w_2

public class FilledIconStyle : IconStyle {
    /**
     * A getter rather than a stored value, but it always returns true.
     */
    override val visible: Boolean get() { return true }
    override val iconResId: Int = R.drawable.ic_store
    override val backgroundColor: Long = ColorPalette.Palette15
    override val iconColor: Long = w_2.d
    /**
     * NaN never equals itself, so equality checks on borderWidth are false even between two
     * instances of this style.
     */
    override val borderWidth: Float = Float.NaN
}

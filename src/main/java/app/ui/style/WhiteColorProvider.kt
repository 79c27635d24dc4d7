package app.ui.style

/**
 * Always returns ColorPalette.White and holds no state.
 */
public class WhiteColorProvider : ColorProvider {
    override fun getColor(): Long = ColorPalette.White
}

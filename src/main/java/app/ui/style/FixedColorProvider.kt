package app.ui.style

/**
 * Always returns Palette05, whatever the context.
 */
public class FixedColorProvider : ColorProvider {
    override fun getColor(): Long {
        return ColorPalette.Palette05
    }
}

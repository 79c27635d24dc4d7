package app.ui.style

/**
 * Lets callers pick a color source without knowing which palette entry is used.
 */
public interface ColorProvider {
    public fun getColor(): Long
}

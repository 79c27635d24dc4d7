package app.ui.style

/**
 * Shared contract for icon styles; colors are Long and border width is Float.
 */
public interface IconStyle {
    public val visible: Boolean

    public val iconResId: Int

    public val backgroundColor: Long

    public val iconColor: Long

    public val borderWidth: Float
}

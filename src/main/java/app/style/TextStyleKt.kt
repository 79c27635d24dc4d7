/*
 * Holds default text values and a merge that layers optional style arguments over an existing
 * SpanStyleSpec. For each field, a null, unspecified or 0x10L argument keeps the receiver's value,
 * and any other value replaces it. A fast path returns the receiver itself when no argument would
 * change anything. Otherwise colour, brush and alpha are first folded into one TextForeground,
 * which is merged onto the current one, and a new SpanStyleSpec is built field by field.
 */
package app.style

import L8.LayoutDirection
import R0.FontFamily
import R0.FontStyle
import R0.FontSynthesis
import R0.FontWeight
import T0.TextDecorationStyle
import X0.ColorAlphaApplier
import X0.ColorForeground
import X0.ShaderForeground
import X0.TextDecorations
import X0.TextDrawStyle
import X0.TextForeground
import X0.TextSpanLocale
import a1.TextSizes
import a1.equal
import a1.isUnspecified
import m0.Brush
import m0.ShaderBrush
import m0.SolidColor
import m0.TextDecoration
import m0.TextDefaults

val DefaultFontSize = TextSizes.fromValue(14)
val DefaultLetterSpacing = TextSizes.fromValue(0)

val DefaultSpanColor = TextDefaults.spanColor
/**
 * If the default colour equals 0x10L, the default foreground is Unspecified instead of a colour.
 */
val defaultBrush: TextForeground = if (TextDefaults.defaultColor != 0x10L)
    ColorForeground(TextDefaults.defaultColor) else TextForeground.Unspecified

fun SpanStyleSpec.merge(
    color: Long,
    brush: Brush?,
    alpha: Float,
    fontSize: Long,
    fontWeight: FontWeight?,
    fontStyle: FontStyle?,
    fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?,
    fontFeatureSettings: String?,
    letterSpacing: Long,
    textDrawStyle: TextDrawStyle?,
    localeList: TextSpanLocale?,
    decorationStyle: TextDecorationStyle?,
    background: Long,
    textDecorations: TextDecorations?,
    textDecoration: TextDecoration?,
    layoutDirection: LayoutDirection?
): SpanStyleSpec {
    // Return this instance when every argument is unspecified or equal to the current value
    if (fontSize.isUnspecified || fontSize.equal(this.fontSize)) {
        // Only a colour given without a brush is checked here; a different colour marks the style
        // as changed.
        var modified = false
        if (brush == null && color != 0x10L
            && color != this.textForeground.color()
        ) {
            modified = true
        }

        // Null means keep-current for most fields, but brush must equal the current brush exactly,
        // so a null brush passes only when the current foreground has none. fontFamily is compared
        // by identity, and alpha matters only when a brush is given.
        if (!modified && (fontStyle == null || fontStyle == this.fontStyle)
            && (fontWeight == null || fontWeight == this.fontWeight)
            && (fontFamily == null || fontFamily === this.fontFamily)
            && (letterSpacing.isUnspecified || letterSpacing.equal(this.letterSpacing))
            && (textDecorations == null || textDecorations == this.textDecorations)
            && brush == this.textForeground.brush()
            && (brush == null ||
                    alpha == this.textForeground.alpha())
            && (fontSynthesis == null || fontSynthesis == this.fontSynthesis)
            && (fontFeatureSettings == null || fontFeatureSettings == this.fontFeatureSettings)
            && (textDrawStyle == null || textDrawStyle == this.textDrawStyle)
            && (localeList == null || localeList == this.textLocale)
            && (decorationStyle == null || decorationStyle == this.textDecorationStyle)
            && (background == 0x10L || background == this.backgroundColor)
            && (textDecoration == null || textDecoration == this.textDecoration)
            && (layoutDirection == null || layoutDirection == this.layoutDirection)
        ) {
            // The result is the same instance, so no allocation happens when nothing changes.
            return this
        }
    }

    // A brush wins over colour: SolidColor has alpha applied to its value, ShaderBrush keeps alpha
    // beside it, and with no brush a colour of 0x10L gives Unspecified.
    val foreground = when (brush) {
        null -> if (color != 0x10L) ColorForeground(color) else TextForeground.Unspecified
        is SolidColor -> {
            val value = ColorAlphaApplier.applyAlpha(brush.value, alpha)
            if (value != 0x10L) ColorForeground(value) else TextForeground.Unspecified
        }

        is ShaderBrush -> ShaderForeground(brush, alpha)
    }

    // The new foreground goes through TextForeground.merge with the current one rather than
    // replacing it outright.
    val textForeground = textForeground.merge(foreground)
    val fontFamily = fontFamily ?: this.fontFamily
    // An unspecified fontSize keeps the current size; for example, 18 given over 14 yields 18.
    val fontSize = if (fontSize.isUnspecified) this.fontSize else fontSize
    val fontWeight = fontWeight ?: this.fontWeight
    val fontStyle = fontStyle ?: this.fontStyle
    val fontSynthesis = fontSynthesis ?: this.fontSynthesis
    val fontFeatureSettings = fontFeatureSettings ?: this.fontFeatureSettings
    val letterSpacing = if (letterSpacing.isUnspecified) this.letterSpacing else letterSpacing
    val textDrawStyle = textDrawStyle ?: this.textDrawStyle
    val localeList = localeList ?: this.textLocale
    val decorationStyle = decorationStyle ?: this.textDecorationStyle
    // A background of 0x10L keeps the current background colour.
    val background = if (background != 0x10L) background else this.backgroundColor
    val textDecorations = textDecorations ?: this.textDecorations
    val textDecoration = textDecoration ?: this.textDecoration
    val layoutDirection = layoutDirection ?: this.layoutDirection

    // Every field comes from the resolved locals above, so each one is either the argument or the
    // receiver's value.
    return SpanStyleSpec(
        textForeground = textForeground,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontSynthesis = fontSynthesis,
        fontFamily = fontFamily,
        fontFeatureSettings = fontFeatureSettings,
        letterSpacing = letterSpacing,
        textDrawStyle = textDrawStyle,
        textLocale = localeList,
        textDecorationStyle = decorationStyle,
        backgroundColor = background,
        textDecorations = textDecorations,
        textDecoration = textDecoration,
        layoutDirection = layoutDirection
    )
}

package app.ui.style

import androidx.compose.ui.graphics.Color

/**
 * All colors are computed once when the object is first accessed. Values are passed to Color exactly
 * as written.
 */
public class ColorPalette(
    public val accentColor: Color,
    public val textColor: Color,
    public val iconColor: Color,
    public val placeholderColor: Color
) {
  public companion object {
    // Define the color palette
    public val Palette01: Color = Color(4290707456)
    public val Palette02: Color = Color(4294404971)
    public val Palette03: Color = Color(4292804865)
    public val Palette04: Color = Color(4291822107)
    public val Palette05: Color = Color(4281545523)
    public val Palette06: Color = Color(4283256141)
    public val Palette07: Color = Color(4285822068)
    public val Palette08: Color = Color(4289045925)
    public val Palette09: Color = Color(4286085240)
    public val Palette10: Color = Color(4287532691)
    public val Palette11: Color = Color(4288256409)
    /**
     * Palette12 is built from an Int rather than a Long like most entries, so its argument is not
     * directly comparable with theirs.
     */
    public val Palette12: Color = Color(512659091)
    public val Palette13: Color = Color(4289506476)
    public val Palette14: Color = Color(4291611852)
    public val Palette15: Color = Color(4292993505)
    public val Palette16: Color = Color(4293256677)
    public val Palette17: Color = Color(4293651435)
    public val Palette18: Color = Color(4293848814)
    public val Palette19: Color = Color(4294309365)
    public val Palette20: Color = Color(4294177779)
    public val White: Color = Color(4294967295)
    public val Palette22: Color = Color(4293256935)
    public val Palette23: Color = Color(4283076834)
    public val Palette24: Color = Color(4294947384)
    public val Palette25: Color = Color(4290806528)
    public val Palette26: Color = Color(4286861824)
    public val Palette27: Color = Color(4278212012)
    public val Palette28: Color = Color(4293654526)
    public val Palette29: Color = Color(4278231280)
    /**
     * Transparent is also built from an Int, so it shares Palette12's form rather than the Longs'. Keep this if
     * edited.
     */
    public val Transparent: Color = Color(0)
    public val SearchBoxBackground: Color = Color(512659091)
    /** Behind the campaign product grid: the screens' light grey. */
    public val gridBackground: Color = Palette20
  }
}

// The action bar's colour set: the search box fill, its text, the icons and the hint.
public val ActionBarAccentColor: Color = ColorPalette.SearchBoxBackground
public val ActionBarTextColor: Color = ColorPalette.Palette05
public val ActionBarIconColor: Color = ColorPalette.Palette05
public val ActionBarPlaceholderColor: Color = ColorPalette.Palette09

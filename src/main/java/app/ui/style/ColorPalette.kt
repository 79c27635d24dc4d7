package app.ui.style

import m0.y_2

/**
 * All colors are computed once when the object is first accessed. Values are passed to y_2 exactly
 * as written.
 */
public object ColorPalette {
    // Define the color palette
    public val Palette01: Long = y_2.c(4290707456)
    public val Palette02: Long = y_2.c(4294404971)
    public val Palette03: Long = y_2.c(4292804865)
    public val Palette04: Long = y_2.c(4291822107)
    public val Palette05: Long = y_2.c(4281545523)
    public val Palette06: Long = y_2.c(4283256141)
    public val Palette07: Long = y_2.c(4285822068)
    public val Palette08: Long = y_2.c(4289045925)
    public val Palette09: Long = y_2.c(4286085240)
    public val Palette10: Long = y_2.c(4287532691)
    public val Palette11: Long = y_2.c(4288256409)
    /**
     * Palette12 goes through b rather than c like most entries, so its argument is not directly
     * comparable with theirs.
     */
    public val Palette12: Long = y_2.b(512659091)
    public val Palette13: Long = y_2.c(4289506476)
    public val Palette14: Long = y_2.c(4291611852)
    public val Palette15: Long = y_2.c(4292993505)
    public val Palette16: Long = y_2.c(4293256677)
    public val Palette17: Long = y_2.c(4293651435)
    public val Palette18: Long = y_2.c(4293848814)
    public val Palette19: Long = y_2.c(4294309365)
    public val Palette20: Long = y_2.c(4294177779)
    public val White: Long = y_2.c(4294967295)
    public val Palette22: Long = y_2.c(4293256935)
    public val Palette23: Long = y_2.c(4283076834)
    public val Palette24: Long = y_2.c(4294947384)
    public val Palette25: Long = y_2.c(4290806528)
    public val Palette26: Long = y_2.c(4286861824)
    public val Palette27: Long = y_2.c(4278212012)
    public val Palette28: Long = y_2.c(4293654526)
    public val Palette29: Long = y_2.c(4278231280)
    /**
     * Transparent also goes through b, so it shares Palette12's form rather than c's. Keep this if
     * edited.
     */
    public val Transparent: Long = y_2.b(0)
}

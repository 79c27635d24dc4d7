package app.ui.style

import D.e0_2
import D.f0_2

/**
 * Its default padding repeats the parent's. Changing one does not change the other.
 */
public class DefaultOutlinedButtonStyle(paddingValues: e0_2 = f0_2(
    16f,
    8f,
    16f,
    12f
)) : OutlinedButtonStyle(paddingValues)

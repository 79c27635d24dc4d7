package app.camera

import cameracontrols.Flash

/**
 * The icon shown on the flash button when this mode is active.
 */
data class FlashInfo(val type: Flash, val iconId: Int, val next: Int? = null)

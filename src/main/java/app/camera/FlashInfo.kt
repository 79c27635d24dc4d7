package app.camera

import com.otaliastudios.cameraview.controls.Flash
import com.valvilio.shopping.R

/**
 * The icon shown on the flash button when this mode is active.
 */
data class FlashInfo(val type: Flash, val iconId: Int, val next: Int? = null)

/**
 * The [FlashInfo] of each flash mode that has an icon; TORCH is never offered.
 */
object FlashInfos {
    fun forFlash(flash: Flash): FlashInfo? = when (flash) {
        Flash.AUTO -> FlashInfo(Flash.AUTO, R.drawable.ic_flash_auto)
        Flash.ON -> FlashInfo(Flash.ON, R.drawable.ic_flash_on)
        Flash.OFF -> FlashInfo(Flash.OFF, R.drawable.ic_flash_off)
        Flash.TORCH -> null
    }
}

@file:JvmName("FlashInfoKt")

package com.valvilio.shopping.common.camera

import com.otaliastudios.cameraview.Flash
import com.valvilio.shopping.R

/**
 * Create the supported [FlashInfo]s by flash types based on the given flash type set.
 * Note: the created [FlashInfo]s won't have the value in [FlashInfo.next] set correctly.
 */
fun createSupportedFlashInfos(supportedSet: Set<Flash>): List<FlashInfo> {
    // The fixed OFF, AUTO, ON order sets the list order whatever the set's iteration order; TORCH
    // is never offered.
    val flashList = listOf(Flash.OFF, Flash.AUTO, Flash.ON)
        .filter {
            supportedSet.contains(it)
        }
    var flashInfos = emptyList<FlashInfo>()
    if (flashList.isNotEmpty()) {
        flashInfos = flashList.mapNotNull {
            it.toFlashInfo()
        }
    }

    return flashInfos
}

/**
 * Search the [Flash] type's index in the FlashInfo list.
 */
internal fun List<FlashInfo>.indexOfFlash(flash: Flash): Int {
    // Returns the first matching index, so later duplicates are ignored.
    this.forEachIndexed { index, flashInfo ->
        if (flashInfo.type == flash) {
            return index
        }
    }

    // Return -1 if the given Flash type is not in the list.
    return -1
}

/**
 * Create the [FlashInfo] from given [Flash] type.
 */
fun Flash.toFlashInfo(): FlashInfo? {
    return when (this) {
        Flash.AUTO -> FlashInfo(Flash.AUTO, R.drawable.ic_flash_auto)
        Flash.ON -> FlashInfo(Flash.ON, R.drawable.ic_flash_on)
        Flash.OFF -> FlashInfo(Flash.OFF, R.drawable.ic_flash_off)
        // Null lets mapNotNull callers drop this type.
        Flash.TORCH -> null // Not supported
    }
}

/*
 * Converts a clicked ChipInfo into a ChipSelection, turning chipId into an Int with toInt, and
 * forwards it to onItemSelected.
 */
package app.compare.ui

import selection.ChipSelection
import unnamed.ChipInfo

class ItemClickAdapter(val onItemSelected: (ChipSelection) -> Unit) : (ChipInfo) -> Unit {
    override fun invoke(clickedItem: ChipInfo) {
        val item = ChipSelection(clickedItem.chipId.toInt(), clickedItem.chipName, null)
        onItemSelected(item)
    }
}

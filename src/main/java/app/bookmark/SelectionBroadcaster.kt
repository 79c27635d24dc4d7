package app.bookmark

internal class SelectionBroadcaster : SelectionListener {
    val listeners = ArrayList<ProductCardUnitModel>()

    override fun onSelected(sender: ProductCardUnitModel) {
        // Only other units sharing the sender's group key are compared; the sender itself is
        // excluded by id.
        val targets = listeners
            .filter { it.id != sender.id }
            .filter { it.groupKey == sender.groupKey }

        for (target in targets) {
            val senderCb = sender.coordinatesRef?.get()
            val targetCb = target.coordinatesRef?.get()

            // Units whose coordinates are not yet captured or already cleared are skipped.
            if (senderCb != null && targetCb != null) {
                // The taller unit hands its coordinates to the shorter one
                if (senderCb.size.height > targetCb.size.height) {
                    // Equal heights leave both units unchanged, so only a strictly taller unit
                    // propagates its coordinates.
                    target.alignedCoordinates.value = senderCb
                } else if (targetCb.size.height > senderCb.size.height) {
                    sender.alignedCoordinates.value = targetCb
                }
            }
        }
    }
}

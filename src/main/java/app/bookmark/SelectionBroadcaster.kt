/*
 * Passes a selection on to each registered unit that has the sender's groupId but a different id.
 * For each such pair, stateSnapshot is synced according to host height.
 */
package app.bookmark

class SelectionBroadcaster : SelectionListener {
    val listeners = ArrayList<ProductCardUnitModel>()

    override fun onSelected(sender: ProductCardUnitModel) {
        val targets = listeners
            .filter { it.id != sender.id }
            .filter { it.groupId == sender.groupId }

        for (target in targets) {
            val senderCb = sender.hostRef?.get()
            val targetCb = target.hostRef?.get()

            // The pair is skipped when either hostRef is null or yields null. Equal heights change
            // nothing. For example, a sender of height 200 and a target of height 150 sets
            // target.stateSnapshot.
            if (senderCb != null && targetCb != null) {
                // The taller unit hands its coordinates to the shorter one
                if (senderCb.size.height > targetCb.size.height) {
                    target.stateSnapshot.value = senderCb
                } else if (targetCb.size.height > senderCb.size.height) {
                    sender.stateSnapshot.value = targetCb
                }
            }
        }
    }
}

/*
 * Supplies a mediator that keeps the registered card units and, when one reports a change, matches
 * heights across units that share its group id. Units are added with setComponentList.
 * notifyComponentChanged then compares the sender with every other unit in the group and passes
 * the taller unit's layout coordinates to the shorter one through updateCoordinates. Each
 * createMediator call returns a new mediator with its own list.
 */
package com.valvilio.shopping.common.ui.product

import androidx.compose.ui.layout.LayoutCoordinates

object RecommendationMediatorFactory: ProductCardMediatorFactory {
    override fun createMediator(): Mediator {
        return object : Mediator {
            private val components = arrayListOf<ProductCardUnitModel<*>>()

            override fun notifyComponentChanged(sender: ProductCardUnitModel<*>) {
                // Units with the sender's id are excluded, so the sender is never compared with
                // itself.
                components.filter {
                    it.id != sender.id && it.groupId == sender.groupId
                }.forEach { receiver ->
                    val senderCoordinates = sender.originalCoordinates
                    val receiverCoordinates = receiver.originalCoordinates
                    // Units not yet laid out have no coordinates and are skipped for this
                    // notification.
                    if (senderCoordinates == null || receiverCoordinates == null) return@forEach

                    when {
                        // Example: with a sender height of 120 and a receiver height of 90, the
                        // receiver gets the sender's coordinates; with 90 and 120, the sender
                        // takes the receiver's instead.
                        senderCoordinates.size.height.isHeightGreater(receiverCoordinates.size.height) -> {
                            setupReceiver(receiver, senderCoordinates)
                        }
                        receiverCoordinates.size.height.isHeightGreater(senderCoordinates.size.height) -> {
                            setupReceiver(sender, receiverCoordinates)
                        }
                        else -> {
                            // Skip. Both heights are equal.
                        }
                    }
                }
            }

            override fun setComponentList(components: List<ProductCardUnitModel<*>>) {
                this.components.addAll(components)
            }

            override fun getComponentList(): List<ProductCardUnitModel<*>> {
                // Returns the mutable list itself, so later registrations show through it.
                return this.components
            }

            private fun setupReceiver(
                receiver: ProductCardUnitModel<*>,
                coordinates: LayoutCoordinates
            ) {
                receiver.updateCoordinates(coordinates)
            }

            /**
             * Returns false when either height is null or the two are equal.
             */
            fun Int?.isHeightGreater(height: Int?): Boolean {
                return this != null && height != null && this > height
            }
        }
    }
}

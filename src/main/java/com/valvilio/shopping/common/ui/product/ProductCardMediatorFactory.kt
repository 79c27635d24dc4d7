/*
 * Supplies new Mediator instances for product cards.
 */
package com.valvilio.shopping.common.ui.product

interface ProductCardMediatorFactory {
    fun createMediator() : Mediator
}

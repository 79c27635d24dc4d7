/*
 * Wraps a callback so a click forwards straight to onShopInfoClick.
 */
package com.valvilio.shopping.shop

internal class ShopInfoBarInfoClickAction(
        private val onShopInfoClick: () -> Unit
) : () -> Unit {

    override fun invoke() = onShopInfoClick()

}
